/*
 * Runs one save-then-read round trip through MJ0 against UsersServer and prints the results
 * instead of asserting them. One TDiDGame is saved under variants 1 and 2 and read back under
 * each. A read for an unknown nick then shows what MJ0.WTGood reports when nothing was saved.
 */
package ru.solberen.units;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import users.UsersServer;

// The README's example: mvn -q test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void saveAndReadTwoVariants() throws Exception {
        // The server is started before both MJ0 path fields are set to UsersServer.PATH, so every
        // save and read below goes to it.
        UsersServer.start();
        MJ0.PathAcC = UsersServer.PATH;
        MJ0.PathAcCS = UsersServer.PATH;

        // Bank and DoBank are printed only for variant 2 in the read loop.
        MJ0.TDiDGame Game = new MJ0.TDiDGame();
        Game.Kon = 12;
        Game.Rating = 1520.5;
        Game.Best = 7;
        Game.Sessions = 3;
        Game.KonL = 4;
        Game.WindA = "s";
        Game.WindB = "w";
        Game.Score = 340;
        Game.WhoL = 2;
        Game.SkL = 5;
        Game.Bank = 90;
        Game.DoBank = 1;
        Game.R1 = 6;
        Game.R2 = "x";
        for (int NR = 1; NR <= 2; NR++)
            System.out.println("save variant " + NR + ": " + MJ0.UsersSaveGameMJ("player", "secret", "mj", Game, NR));

        for (int NR = 1; NR <= 2; NR++) {
            // The call returns only a status string; the game that was read is left in the static
            // MJ0.AcGame and success in MJ0.WTGood, so both are taken straight after the call,
            // before the next read overwrites them.
            String Result = MJ0.UsersReadGameMJ("player", "secret", "mj", NR);
            MJ0.TDiDGame A = MJ0.AcGame;
            System.out.println("read variant " + NR + ": " + Result + " WTGood=" + MJ0.WTGood +
                    " Kon=" + A.Kon + " Rating=" + A.Rating + " Best=" + A.Best + " Sessions=" + A.Sessions +
                    " KonL=" + A.KonL + " WindA=" + A.WindA + " WindB=" + A.WindB + " Score=" + A.Score +
                    " WhoL=" + A.WhoL + " SkL=" + A.SkL + (NR == 2 ? " Bank=" + A.Bank + " DoBank=" + A.DoBank : "") +
                    " R1=" + A.R1 + " R2=" + A.R2);
        }

        // The return value is ignored here; only WTGood shows whether a record was found for this
        // nick.
        MJ0.UsersReadGameMJ("nobody", "secret", "mj", 1);
        System.out.println("read nobody: WTGood=" + MJ0.WTGood);
        UsersServer.stop();
    }
}
