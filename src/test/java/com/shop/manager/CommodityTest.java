/*
 * Checks goods types and goods against the database, and uploads against the disk. Setup adds a
 * type and an item that both carry a unique name, then reads them back through the paged searches
 * filtered by that name. Tests then rename and delete the type, read the item's file records,
 * replace them on update and remove them on delete. They also write uploads under target/upload
 * and match the messages given for refused files.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.commodity.CommodityDto;
import com.crm.rely.backend.core.dto.commodity.type.CommodityTypeDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.commodity.CommodityAddEntity;
import com.crm.rely.backend.core.entity.commodity.CommodityDeleteEntity;
import com.crm.rely.backend.core.entity.commodity.CommoditySearchEntity;
import com.crm.rely.backend.core.entity.commodity.CommodityUpdateEntity;
import com.crm.rely.backend.core.entity.commodity.file.CommodityFileSaveEntity;
import com.crm.rely.backend.core.entity.commodity.type.CommodityTypeAddEntity;
import com.crm.rely.backend.core.entity.commodity.type.CommodityTypeDeleteEntity;
import com.crm.rely.backend.core.entity.commodity.type.CommodityTypeSearchEntity;
import com.crm.rely.backend.core.entity.commodity.type.CommodityTypeUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.repository.CommodityFileRepository;
import com.shop.manager.service.CommodityFileService;
import com.shop.manager.service.CommodityService;
import com.shop.manager.service.CommodityTypeService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.multipart.MultipartFile;

/**
 * Goods types, goods with their files, and uploads.
 */
public class CommodityTest extends BaseTest {

    @Autowired
    private CommodityTypeService commodityTypeService;
    @Autowired
    private CommodityService commodityService;
    @Autowired
    private CommodityFileService commodityFileService;
    @Autowired
    private CommodityFileRepository commodityFileRepository;

    /**
     * "C" plus a unique number; used as a search filter, it keeps other tests' rows out.
     */
    private String name;
    private CommodityTypeDto type;
    private CommodityDto item;

    /**
     * A type, and an item of that type with the files a and b.
     */
    @Before
    public void typeAndItem() throws Exception {
        name = "C" + unique();
        CommodityTypeAddEntity typeAdd = new CommodityTypeAddEntity();
        typeAdd.setName(name);
        commodityTypeService.add(typeAdd);
        CommodityTypeSearchEntity typeSearch = new CommodityTypeSearchEntity();
        typeSearch.setName(name);
        typeSearch.setPage(page(1, 10));
        ResultWithPagerDto<CommodityTypeDto> types = commodityTypeService.searchPageList(typeSearch);
        // Any total other than 1 stops setup here, before anything else depends on the type.
        assertEquals(1L, (long) types.getPage().getTotal());
        type = types.getData().get(0);
        CommodityAddEntity add = new CommodityAddEntity();
        add.setName(name);
        add.setTypeId(type.getId());
        add.setNumber(3);
        // File records holding only the paths "a" and "b"; nothing is written to disk.
        add.setFiles(files("a", "b"));
        commodityService.add(add);
        // items filters by this name and type, so the first row is the item just added.
        item = items().getData().get(0);
    }

    private static List<CommodityFileSaveEntity> files(String... paths) {
        List<CommodityFileSaveEntity> files = new ArrayList<>();
        for (String path : paths) {
            CommodityFileSaveEntity file = new CommodityFileSaveEntity();
            file.setPath(path);
            files.add(file);
        }
        return files;
    }

    private ResultWithPagerDto<CommodityDto> items() throws Exception {
        CommoditySearchEntity search = new CommoditySearchEntity();
        search.setName(name);
        search.setTypeId(type.getId());
        search.setPage(page(1, 10));
        return commodityService.searchPageList(search);
    }

    private static SingleLongEntity single(Long id) {
        SingleLongEntity entity = new SingleLongEntity();
        entity.setId(id);
        return entity;
    }

    private static MultipartFile file(String name, int size) {
        // Form field "file", type image/png whatever the extension, and size zero bytes as
        // content.
        return new MockMultipartFile("file", name, "image/png", new byte[size]);
    }

    @Test
    public void typeIsListedRenamedAndDeleted() throws Exception {
        assertTrue(commodityTypeService.getCommodityTypeList().contains(type));
        CommodityTypeUpdateEntity update = new CommodityTypeUpdateEntity();
        update.setId(type.getId());
        update.setName(name + "x");
        commodityTypeService.update(update);
        assertEquals(name + "x", commodityTypeService.searchSingle(single(type.getId())).getName());
        CommodityTypeDeleteEntity delete = new CommodityTypeDeleteEntity();
        delete.setIds(Collections.singletonList(type.getId()));
        commodityTypeService.delete(delete);
        try {
            commodityTypeService.searchSingle(single(type.getId()));
            fail();
        } catch (ServiceException expected) {
            // A deleted type is looked up like an unknown one and gives "info_not_found".
            assertEquals("info_not_found", expected.getMessage());
        }
    }

    @Test
    public void itemIsListedWithItsFiles() throws Exception {
        assertEquals(2, item.getFiles().size());
        // The number 3 stored in setup comes back through the single lookup.
        assertEquals(3, (int) commodityService.searchSingle(single(item.getId())).getNumber());
        assertEquals(2, commodityFileService.getList(item.getId()).size());
    }

    @Test
    public void updateReplacesTheFiles() throws Exception {
        CommodityUpdateEntity update = new CommodityUpdateEntity();
        update.setId(item.getId());
        update.setName(name);
        update.setTypeId(type.getId());
        update.setNumber(9);
        // Only "c" is given, so afterwards the item must hold exactly that one file instead of a
        // and b.
        update.setFiles(files("c"));
        commodityService.update(update);
        CommodityDto dto = commodityService.searchSingle(single(item.getId()));
        assertEquals(9, (int) dto.getNumber());
        assertEquals("c", dto.getFiles().get(0).getPath());
        assertEquals(1, dto.getFiles().size());
    }

    @Test
    public void deleteTakesTheFilesToo() throws Exception {
        CommodityDeleteEntity delete = new CommodityDeleteEntity();
        delete.setIds(Collections.singletonList(item.getId()));
        commodityService.delete(delete);
        // A total of 0 means the item no longer matches its own name and type search.
        assertEquals(0L, (long) items().getPage().getTotal());
        assertTrue(commodityFileRepository.findAllByCommodityId(item.getId()).isEmpty());
    }

    @Test
    public void allowedImagesUploadToDisk() throws Exception {
        MultipartFile cover = file("cover.png", 10);
        commodityTypeService.validated(cover);
        String path = commodityTypeService.uploadFile(cover);
        // The returned path is a web path; prefixing it with the upload root from BaseTest gives
        // its place on disk.
        assertTrue(path.startsWith("/file/cover/") && path.endsWith(".png"));
        assertEquals(10, Files.size(new File("target/upload" + path).toPath()));
        List<MultipartFile> files = Arrays.asList(file("a.jpg", 1), file("b.gif", 2));
        // The list form of validated checks each file, here a jpg and a gif.
        commodityFileService.validated(files);
        for (String saved : commodityFileService.uploadFile(files)) {
            assertTrue(new File("target/upload" + saved).isFile());
        }
    }

    @Test
    public void refusedFilesSayWhy() {
        // Three refusals: a disallowed extension; 5 * 1000 * 1024 + 1 = 5120001 bytes, one past
        // that product; and no file at all.
        Object[][] cases = {{file("run.exe", 1), "File type not allowed, allowed: jpg|jpeg|png|gif"},
            {file("big.png", 5 * 1000 * 1024 + 1), "File too large, the limit is 5MB"}, {null, "No file was given"}};
        for (Object[] refused : cases) {
            try {
                // The cast keeps null typed, so the single-file validated is the one chosen.
                commodityTypeService.validated((MultipartFile) refused[0]);
                fail();
            } catch (ServiceException expected) {
                assertEquals(refused[1], expected.getMessage());
            }
        }
    }

}
