package com.melnevel.globalapp;

import com.melnevel.stubserver.CloudServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the cloud stand-in once for the whole test run, at the port the build reserved (cloud.port). */
public class CloudRun extends RunListener {
    public static CloudServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (server == null) server = new CloudServer(Integer.getInteger("cloud.port", 0)).start();
    }

    @Override
    public void testRunFinished(org.junit.runner.Result result) {
        if (server != null) server.stop();
    }
}
