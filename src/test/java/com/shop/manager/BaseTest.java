/*
 * Shared base for the tests: one Spring Boot context on a MariaDB test database whose schema is
 * rebuilt at start, with uploads written under target/upload. It also provides MockMvc and helpers
 * for unique numbers, page requests and saved customers. All tests share that database, so they
 * keep their rows apart with unique().
 */
package com.shop.manager;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.pojo.table.CustomInfoTable;
import com.shop.manager.dao.repository.CustomInfoRepository;

import java.util.concurrent.atomic.AtomicLong;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

/**
 * One Spring context for every test, on its own database made anew at each run.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/shop_manager_test?createDatabaseIfNotExist=true",
        "spring.jpa.hibernate.ddl-auto=create",
        "web.upload-path=target/upload"})
@AutoConfigureMockMvc
public abstract class BaseTest {

    // Static, so every test class draws from one counter. For example, a clock reading of
    // 1700000012345 ms gives a start of 12345 * 100 = 1234500.
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 100000000 * 100);

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    private CustomInfoRepository customInfoRepository;

    protected static long unique() {
        return NEXT.incrementAndGet();
    }

    protected static PageDto page(int pageNo, int pageSize) {
        PageDto page = new PageDto();
        page.setPageNo(pageNo);
        page.setPageSize(pageSize);
        return page;
    }

    // The CRM id comes from unique(); the returned row is what save gives back, and it carries the
    // generated id.
    protected CustomInfoTable customer(String name, int integral) {
        CustomInfoTable table = new CustomInfoTable();
        table.setCId(unique());
        table.setName(name);
        table.setIntegral(integral);
        return customInfoRepository.save(table);
    }

}
