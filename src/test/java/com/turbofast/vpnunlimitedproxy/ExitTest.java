package com.turbofast.vpnunlimitedproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Exit ends the process, so it runs in a process of its own: the app started as README does.
 */
public class ExitTest {
    @Test
    public void exitEndsTheProcess() throws Exception {
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Drobolectric.usePreinstrumentedJars=false", "-cp", System.getProperty("java.class.path"),
                StartApp.class.getName(), "exit").redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, process.waitFor());
        assertTrue(output, output.contains("Exit pressed") && !output.contains("Tests run"));
    }
}
