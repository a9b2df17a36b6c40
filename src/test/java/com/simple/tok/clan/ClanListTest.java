package com.simple.tok.clan;

import org.junit.Test;

/** The list of all clans of the region; a tap enters the clan's room. */
public class ClanListTest extends ClanTest {

    @Test
    public void aClanOfTheListIsEntered() {
        enterRoom(signIn(PHONE, PASSWORD), PALM_COURT);
    }
}
