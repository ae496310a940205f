package net.dalmelin.jcraft_additions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import stubhost.Host;

class StartTest {
    @Test
    void bootsAndRunsConsoleCommands() {
        List<String> about = Host.get().command("/jca spts about");
        System.out.println(about);
        List<String> unknown = Host.get().command("/nosuchcommand");
        System.out.println(unknown);
        assertEquals(1, about.size());
    }
}
