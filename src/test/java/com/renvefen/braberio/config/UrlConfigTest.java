/*
 * Checks that the service addresses resolve against the base URL that UrlConfig reports, and that
 * asking for the user-centre URL posts one UrlEntity on the default EventBus. Once per class, a
 * local HTTP server is started and its address is written into the braberio.server system
 * property; the property is cleared when the class finishes. The test instance registers itself on
 * the bus, so onEvent collects each post into a bounded queue that the test then polls and
 * inspects.
 */
package com.renvefen.braberio.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvefen.braberio.app.entity.UrlEntity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;

/** The service addresses follow the server setting, and a reachable user-centre host is announced once. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the extra instrumented package names none of the app's): the service
// addresses are fixed when their class loads, so they must load under this test's server.
@Config(instrumentedPackages = "urlconfig")
public class UrlConfigTest {

    private static HttpServer server;
    /**
     * Holds at most 4 entries; add throws IllegalStateException when the queue is full, so more
     * than four posts during one test would fail inside onEvent.
     */
    private final BlockingQueue<UrlEntity> announced = new ArrayBlockingQueue<UrlEntity>(4);

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and the chosen port is read back from
        // getAddress when the property is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // A length of -1 means no body, so every request to any path gets a bare 200 and
                // the exchange closes at once.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        server.start();
        System.setProperty("braberio.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Clearing the property keeps this server's address out of later test classes in the same
        // JVM.
        System.clearProperty("braberio.server");
    }

    /**
     * greenrobot EventBus delivers to public methods named onEvent by parameter type, so this
     * method receives every UrlEntity posted while the test is registered.
     */
    public void onEvent(UrlEntity entity) {
        announced.add(entity);
    }

    @Test
    public void theReachableHostIsAnnouncedOnceAndServiceUrlsPointAtTheServer() throws Exception {
        String base = UrlConfig.getServerUrl();
        // Registering before getUcUrl is called means the announcement cannot be posted before
        // anyone listens.
        EventBus.getDefault().register(this);
        try {
            assertEquals(base, UrlConfig.getInstance().getUcUrl());
            // poll returns null after 10 seconds without a post, and the intentType read then
            // throws NullPointerException, which fails the test.
            UrlEntity entity = announced.poll(10, TimeUnit.SECONDS);
            assertEquals(0, entity.intentType);

            assertEquals(base + "f_118_10_1.service", UrlKeyResolver.getInstance().resolve(ApiParamNames.smsVerificationCode));
            // A second request half a second later must leave the queue empty, so the host is
            // announced only once.
            UrlConfig.getInstance().getUcUrl();
            Thread.sleep(500);
            assertTrue(announced.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
