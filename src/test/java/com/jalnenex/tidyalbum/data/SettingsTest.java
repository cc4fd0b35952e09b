package com.jalnenex.tidyalbum.data;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Arrays;

public class SettingsTest extends DataTest {

    /** The send history that the share sheets show: each app once, the one sent to last first. */
    @Test
    public void sendHistoryKeepsEachAppOnce() {
        repo.addSendHistory("mail");
        repo.addSendHistory("chat");
        repo.addSendHistory("mail");
        assertEquals(Arrays.asList("mail", "chat"), repo.getSendHistory());
    }
}
