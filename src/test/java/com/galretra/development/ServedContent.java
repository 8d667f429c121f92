/*
 * Starts one ContentServer per test class and stops it afterwards. Clearing remoteconfig.url first
 * keeps a config URL left over from LaunchRun away from these tests.
 */
package com.galretra.development;

import contenthost.ContentServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the test classes that load images from the content stand-in, with no config service. */
public abstract class ServedContent {
    protected static ContentServer server;

    @BeforeClass
    public static void startContentHost() throws Exception {
        System.clearProperty("remoteconfig.url");
        server = ContentServer.start();
    }

    @AfterClass
    public static void stopContentHost() {
        server.stop();
    }
}
