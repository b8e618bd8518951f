/*
 * Checks MJ0's save and read calls against UsersServer on localhost. Before each test the server
 * is started and MJ0.PathAcC and PathAcCS are set to UsersServer.PATH; after each test Pause is
 * reset and the server is stopped. Results are judged by the returned string ("0" when the server
 * answered, "1" when nothing listens) and by the statics MJ0.WTGood and MJ0.AcGame. The cases are:
 * a round trip for each variant, a slow reply, a wrong password and no server at all.
 */
package ru.solberen.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import users.UsersServer;

@RunWith(RobolectricTestRunner.class)
public class MJ0Test {

    /**
     * Variant numbers passed as the last argument to both UsersSaveGameMJ and UsersReadGameMJ in
     * the round-trip test.
     */
    private static final int[] Variants = {1, 2, 4, 5, 6, 7, 8};

    @Before
    public void pointAtStandIn() throws IOException {
        UsersServer.start();
        MJ0.PathAcC = UsersServer.PATH;
        MJ0.PathAcCS = UsersServer.PATH;
    }

    @After
    public void stopStandIn() {
        // Pause is static and outlives a test, so it is reset here; otherwise the 600 ms set by
        // saveWaitsForASlowReply would delay replies in every later test.
        UsersServer.Pause = 0;
        UsersServer.stop();
    }

    /**
     * Every field depends on NR, so a read that returns another variant's record fails the checks.
     * For example, NR 4 gives Kon 14, Rating 4.25, WindA "a4" and R2 "r4". The byte fields reach
     * at most 60+8, 70+8 and 90+8, which fit in a byte.
     */
    private static MJ0.TDiDGame game(int NR) {
        MJ0.TDiDGame Game = new MJ0.TDiDGame();
        Game.Kon = 10 + NR;
        Game.Rating = NR + 0.25;
        Game.Best = 20 + NR;
        Game.Sessions = 30 + NR;
        Game.KonL = 40 + NR;
        Game.WindA = "a" + NR;
        Game.WindB = "b" + NR;
        Game.Score = 50 + NR;
        Game.WhoL = (byte) (60 + NR);
        Game.SkL = (byte) (70 + NR);
        Game.Bank = 80 + NR;
        Game.DoBank = (byte) (90 + NR);
        Game.R1 = 100 + NR;
        Game.R2 = "r" + NR;
        return Game;
    }

    @Test
    public void everyVariantReadsBackWhatWasSaved() {
        // All variants are saved before any is read, so each read must find its own record among
        // several kept for the same nick and password.
        for (int NR : Variants) {
            assertEquals("0", MJ0.UsersSaveGameMJ("player", "secret", "mj", game(NR), NR));
            assertTrue(MJ0.WTGood);
        }
        for (int NR : Variants) {
            MJ0.TDiDGame Saved = game(NR);
            assertEquals("0", MJ0.UsersReadGameMJ("player", "secret", "mj", NR));
            assertTrue("variant " + NR, MJ0.WTGood);
            MJ0.TDiDGame Read = MJ0.AcGame;
            assertEquals(Saved.Kon, Read.Kon);
            // A delta of 0 demands that Rating comes back exactly; values such as 8.25 are exact
            // in binary.
            assertEquals(Saved.Rating, Read.Rating, 0);
            assertEquals(Saved.Best, Read.Best);
            assertEquals(Saved.Sessions, Read.Sessions);
            assertEquals(Saved.KonL, Read.KonL);
            assertEquals(Saved.WindA, Read.WindA);
            assertEquals(Saved.WindB, Read.WindB);
            assertEquals(Saved.Score, Read.Score);
            // WhoL and SkL are compared only for variants 1 and 2, and Bank and DoBank only for
            // variant 2; the other fields are compared for every variant.
            if (NR <= 2) {
                assertEquals(Saved.WhoL, Read.WhoL);
                assertEquals(Saved.SkL, Read.SkL);
            }
            if (NR == 2) {
                assertEquals(Saved.Bank, Read.Bank);
                assertEquals(Saved.DoBank, Read.DoBank);
            }
            assertEquals(Saved.R1, Read.R1);
            assertEquals(Saved.R2, Read.R2);
        }
    }

    @Test
    public void saveWaitsForASlowReply() {
        // The reply's body arrives 600 ms after its headers, and the save must still give "0" with
        // WTGood true.
        UsersServer.Pause = 600;
        assertEquals("0", MJ0.UsersSaveGameMJ("player", "secret", "mj", game(1), 1));
        assertTrue(MJ0.WTGood);
    }

    @Test
    public void readWithWrongPasswordFindsNoRecordAndResetsTheGame() {
        assertEquals("0", MJ0.UsersSaveGameMJ("player", "secret", "mj", game(1), 1));
        // AcGame is filled with nonzero values and PlayNow "Y" so the assertions below can show
        // that the failed read reset them.
        MJ0.AcGame = game(1);
        MJ0.AcGame.PlayNow = "Y";

        // A read that finds no record still returns "0", because the server answered; the miss
        // shows only as WTGood false, zeroed fields, PlayNow "N" and R2 "#".
        assertEquals("0", MJ0.UsersReadGameMJ("player", "wrong", "mj", 1));
        assertFalse(MJ0.WTGood);
        assertEquals(0, MJ0.AcGame.Kon);
        assertEquals(0, MJ0.AcGame.Score);
        assertEquals(0, MJ0.AcGame.Sessions);
        assertEquals(0, MJ0.AcGame.Rating, 0);
        assertEquals("N", MJ0.AcGame.PlayNow);
        assertEquals(0, MJ0.AcGame.R1);
        assertEquals("#", MJ0.AcGame.R2);
    }

    @Test
    public void nothingListeningGivesOneForSaveAndRead() {
        UsersServer.stop();

        // WTGood is forced to true before each call, so assertFalse proves that the call itself
        // cleared it.
        MJ0.WTGood = true;
        assertEquals("1", MJ0.UsersSaveGameMJ("player", "secret", "mj", game(1), 1));
        assertFalse(MJ0.WTGood);
        MJ0.WTGood = true;
        assertEquals("1", MJ0.UsersReadGameMJ("player", "secret", "mj", 1));
        assertFalse(MJ0.WTGood);
    }
}
