/*
 * Manages departments: add, rename, delete, paged and full listing, and single lookup. Names must
 * be unique, which existByName checks before an add and before an update that changes the name.
 * Delete is refused when any role still refers to one of the departments. Paged search filters by
 * a name substring through a JPA Specification and sorts by subIndex in ascending order. Every
 * result is copied into a search DTO with BeanUtils.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.BaseResultWithPagerDto;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.user.department.UserDepartmentSearchDto;
import com.crm.rely.backend.core.entity.user.department.UserDepartmentAddEntity;
import com.crm.rely.backend.core.entity.user.department.UserDepartmentDeleteEntity;
import com.crm.rely.backend.core.entity.user.department.UserDepartmentSearchEntity;
import com.crm.rely.backend.core.entity.user.department.UserDepartmentUpdateEntity;
import com.crm.rely.backend.core.pojo.table.UserDepartmentTable;
import com.crm.rely.backend.exception.DataNotFoundException;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.FormatPage;
import com.shop.manager.dao.repository.UserDepartmentRepository;
import com.shop.manager.dao.repository.UserRoleRepository;
import com.shop.manager.service.UserDepartmentService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserDepartmentServiceImpl implements UserDepartmentService {

    @Autowired
    private UserDepartmentRepository userDepartmentRepository;

    @Autowired
    private UserRoleRepository userRoleRepository;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(UserDepartmentAddEntity entity) throws ServiceException {
        //判斷部門是否存在
        existByName(entity.getName());
        // New departments start with a role count of 0 whatever the request carries. The name
        // check runs first, so a duplicate throws before anything is saved.
        UserDepartmentTable userDepartmentTable = new UserDepartmentTable();
        BeanUtils.copyProperties(entity, userDepartmentTable);
        userDepartmentTable.setRoleNumber(0);
        userDepartmentRepository.save(userDepartmentTable);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(UserDepartmentUpdateEntity entity) throws ServiceException {
        UserDepartmentTable userDepartmentTable = userDepartmentRepository.findFirstById(entity.getId());
        if (userDepartmentTable == null) {
            throw new DataNotFoundException("info_not_found");
        }
        // The uniqueness check runs only when the name changes or the stored name is null, so
        // saving a department under its own name does not clash with itself.
        if (userDepartmentTable.getName() == null || !userDepartmentTable.getName().equals(entity.getName())) {
            //判斷部門是否存在
            existByName(entity.getName());
        }
        // Copies every matching property from the request over the loaded row, null values
        // included, before saving.
        BeanUtils.copyProperties(entity, userDepartmentTable);
        userDepartmentRepository.save(userDepartmentTable);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(UserDepartmentDeleteEntity entity) throws ServiceException {
        // The role check covers the whole id list, so a single department in use blocks the delete
        // of all of them. It runs before any row is loaded or removed.
        boolean existRoleByDepartmentId = userRoleRepository.existsByDepartmentIdIn(entity.getIds());
        if (existRoleByDepartmentId) {
            throw new ServiceException("");
        }
        List<UserDepartmentTable> userDepartmentTables = userDepartmentRepository.findByIdIn(entity.getIds());
        // Ids with no row are ignored, and nothing is deleted when none of them match.
        if (userDepartmentTables != null && userDepartmentTables.size() > 0) {
            userDepartmentRepository.delete(userDepartmentTables);
        }
    }

    @Override
    public BaseResultWithPagerDto searchPage(UserDepartmentSearchEntity entity) throws ServiceException {
        // A LinkedHashMap with one entry makes subIndex in ascending order the only sort key
        // handed to FormatPage.
        Map<String, String> map = new LinkedHashMap<>(1);
        map.put("subIndex", "asc");
        Pageable pageable = FormatPage.formatPageable(entity.getPage(), map);
        Specification specification = getSpecification(entity);
        Page<UserDepartmentTable> userDepartmentTablePage = userDepartmentRepository.findAll(specification, pageable);
        long count = userDepartmentTablePage.getTotalElements();
        PageDto pageDto = FormatPage.format(entity.getPage(), count);
        // With zero hits, the pager is returned without a list.
        if (count <= 0) {
            return new BaseResultWithPagerDto(200, "search_success", pageDto);
        } else {
            List<UserDepartmentSearchDto> userDepartmentSearchDtos = transform(userDepartmentTablePage.getContent());
            return new BaseResultWithPagerDto(200, "search_success", pageDto, userDepartmentSearchDtos);
        }
    }

    @Override
    public BaseResultDto searchList() throws ServiceException {
        // transform returns null when there are no departments, so the success result then carries
        // null data.
        List<UserDepartmentTable> userDepartmentTables = userDepartmentRepository.getAllByOrderBySubIndex();
        List<UserDepartmentSearchDto> userDepartmentSearchDtos = transform(userDepartmentTables);
        return BaseResultDto.success(userDepartmentSearchDtos);

    }

    @Override
    public UserDepartmentSearchDto searchSingle(Long id) throws ServiceException {
        // An unknown id gives null here, which becomes a DataNotFoundException.
        UserDepartmentTable userDepartmentTable = userDepartmentRepository.findOne(id);
        if (userDepartmentTable == null) {
            throw new DataNotFoundException("info_not_found");
        }
        UserDepartmentSearchDto userDepartmentSearchDto = transform(userDepartmentTable);
        return userDepartmentSearchDto;
    }

    private void existByName(String name) throws ServiceException {
        boolean existName = userDepartmentRepository.existsByName(name);
        if (existName) {
            throw new ServiceException("department_name_is_exist_error");
        }
    }

    private Specification getSpecification(UserDepartmentSearchEntity entity) {
        // A null name adds no predicate, so where gets an empty array and every department
        // matches. Otherwise the name is matched anywhere in the field, so "ale" finds "Sales".
        // The input goes into the LIKE pattern as given, so any % or _ in it acts as a wildcard.
        Specification<UserDepartmentTable> specification = (Root<UserDepartmentTable> root, CriteriaQuery<?> query, CriteriaBuilder cb) -> {
            List<Predicate> predicates = new ArrayList<>(1);
            if (entity.getName() != null) {
                predicates.add(cb.like(root.get("name").as(String.class), "%" + entity.getName() + "%"));
            }
            Predicate[] pre = new Predicate[predicates.size()];
            return query.where(predicates.toArray(pre)).getRestriction();
        };
        return specification;
    }

    /**
     * Returns null rather than an empty list for a null or empty input.
     */
    private List<UserDepartmentSearchDto> transform(List<UserDepartmentTable> userDepartmentTables) {
        if (userDepartmentTables != null && userDepartmentTables.size() > 0) {
            List<UserDepartmentSearchDto> transform = new ArrayList<>(userDepartmentTables.size());
            userDepartmentTables.forEach(value -> {
                transform.add(transform(value));
            });
            return transform;
        }
        return null;
    }

    private UserDepartmentSearchDto transform(UserDepartmentTable userDepartmentTable) {
        UserDepartmentSearchDto userDepartmentSearchDto = new UserDepartmentSearchDto();
        BeanUtils.copyProperties(userDepartmentTable, userDepartmentSearchDto);
        return userDepartmentSearchDto;
    }
}
