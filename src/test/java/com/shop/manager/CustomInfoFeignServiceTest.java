/*
 * Starts a Python server process on port 8090 once for the class and waits for it to accept
 * connections. It then sends a customer update through CustomInfoFeignService and checks the
 * reply. The process is ended after the class.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;

import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.entity.custom.info.CustomInfoUpdateEntity;
import com.shop.manager.service.CustomInfoFeignService;

import java.io.IOException;
import java.net.Socket;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Runs against the stand-in of SHOP-CUSTOM-SERVICE under stubs/, started here on the port that
 * application.yml names.
 */
public class CustomInfoFeignServiceTest extends BaseTest {

    /**
     * Static because the class-level start and stop methods are static.
     */
    private static Process customService;

    @Autowired
    private CustomInfoFeignService customInfoFeignService;

    @BeforeClass
    public static void startCustomService() throws Exception {
        // inheritIO sends the server's output to the test console.
        customService = new ProcessBuilder("python3", "stubs/shop-custom-service/server.py", "8090").inheritIO().start();
        // Up to 50 tries 100 ms apart, about 5 seconds; after the last failed try the method
        // returns normally and the test runs anyway.
        for (int i = 0; i < 50; i++) {
            // The socket only probes the port and is closed at once.
            try (Socket socket = new Socket("127.0.0.1", 8090)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopCustomService() {
        customService.destroy();
    }

    @Test
    public void eachUpdateIsAnsweredWithTheCustomerItChanged() throws Exception {
        long id = unique();
        CustomInfoUpdateEntity entity = new CustomInfoUpdateEntity();
        entity.setId(id);
        entity.setName("Ann");
        BaseResultDto<?> result = customInfoFeignService.manageUpdate(entity);
        assertEquals(200, (int) result.getCode());
        Map<?, ?> customer = (Map<?, ?>) result.getData();
        assertEquals("Ann", customer.get("name"));
        // The id may arrive as any Number, so it is compared through longValue.
        assertEquals(id, ((Number) customer.get("id")).longValue());
    }

}
