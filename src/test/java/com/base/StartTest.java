package com.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.Game;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startInitialisesOnceAgainstTheBackend() {
        Game.start();
        assertEquals(1, Game.toGame.stream().filter(m -> m.startsWith("onInitSuccess:")).count());
    }
}
