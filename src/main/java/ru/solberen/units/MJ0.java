/*
 * Sends a player's per-game statistics to a web script and reads them back, blocking the caller
 * until a background AsyncTask finishes the HTTP exchange. A read or save method builds a
 * form-encoded body in the static SendPOST, sets ResultPOST to "-1", starts one task and polls
 * every 200 ms until the task replaces it with "0" or "1". Each task decodes its URL with
 * FromShifr and posts SendPOST. A read task then parses space-separated tokens between "$" marks
 * into the shared AcGame record, while the save task looks for "ok" in the reply. The body, the
 * status and the parsed record are single static fields, so one request must finish before the
 * next is started.
 */
package ru.solberen.units;

import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Holds only static state and static methods, so callers never need an instance.
 */
public class MJ0 {

    /**
     * One game's record as exchanged with the server. The read tasks fill a subset of these fields
     * in a fixed token order, and the save method sends the same subset; the slot number NR
     * chooses which subset.
     */
    public static class TDiDGame {
        public int Kon;	//Odoljeno konov
        public double Rating;	//Rating igroka po etoj igre
        public int Best;	//Naibol'whij prohod
        public int Best5;	//Naibol'whij prohod
        public int Best6;	//Naibol'whij prohod
        public int Best7;	//Naibol'whij prohod
        public int Best8;	//Naibol'whij prohod
        public int Sessions;	//Kol-vo sygranyh seansov
        public int KonL;	//Naibol'weje IH v partii
        public int Score;	//Summa ochkov
        /**
         * WindA and WindB start as "e", and PlayNow and R2 as empty. The parsers copy each of
         * these strings as one whole token, so a value containing a space would come back split
         * across two fields.
         */
        public String WindA = "e",WindB = "e",PlayNow = "",R2 = "";
        public byte WhoL;	//Kto sdelal naibol'weje
        public byte SkL;	//Skol'ko hodov do konca, esli konec
        public int Win;	//Vsego pobed v seansah
        public int Won;	//Vsego porajenij v seansah
        public int Nih;	//Vsego nihij v seansah
        /**
         * Bank and DoBank are sent and read only for slot 2.
         */
        public int Bank;
        public byte DoBank;
        public int Sco;
        public int WinL,WonL,NihL,ScoL;
        public int Place;
        public int R1;
    }

    /**
     * SendPOST carries the request body from the calling thread to the task. ResultPOST is "-1"
     * while a request is pending, then "0" or "1". Both are volatile so the polling loop sees the
     * task's write.
     */
    public static volatile String SendPOST = "",ResultPOST = "";
    public static byte WTState = 0;
    /**
     * WTGood is cleared at the start of every task. It is set only when a reply is complete (every
     * expected token read, or "ok" found on save), and any exception clears it again.
     */
    public static volatile boolean WTGood;
    /**
     * Index is the script name appended to the decoded base path.
     */
    public static  String Index = "indexanymj.php";
    /**
     * Both paths are stored in FromShifr's substituted form and decoded on every request. PathAcCS
     * replaces PathAcC on Android Q (API 29) and later.
     */
    public static  String PathAcC = "httr966xxx8amorcnz-fgf8amo6suepu6";
    public static  String PathAcCS = "httru966xxx8amorcnz-fgf8amo6suepu6";
    public static  String PathAcCX = "";
    public static  byte MinPw=4;
    public static  byte MaxPw=12;
    public static  byte MaxMail=30;
    public static  byte MaxCountry=15;
    public static  int Bonus1=25;
    public static  int Bonus2=10;
    /**
     * AcGame is the single record that every read task writes into. Callers read the result from
     * here after UsersReadGameMJ returns.
     */
    public static  TDiDGame AcGame = new TDiDGame();
    /**
     * The nine slots start as null references, and no shown method creates their elements.
     */
    public static  TDiDGame[] AcGameMJ = new TDiDGame[9];

    /**
     * Loads slot NR of game LGameID for the given player into AcGame and blocks the calling thread
     * until the task finishes. Returns "0" on success, or "1" if the request or the parsing threw;
     * WTGood then tells whether every expected token arrived.
     */
    public static final String UsersReadGameMJ(String LNick, String LPw, String LGameID,int NR)
    {
        // Resets the fields that a failed or short reply could otherwise leave stale. Fields not
        // reset here keep their values from the previous read, and no parser ever changes the
        // PlayNow value set below.
        AcGame.Kon=0;	//Odoljeno konov
        AcGame.Score=0;	//Summa ochkov
        AcGame.Sessions = 0;	//Kol-vo sygranyh seansov
        AcGame.Rating = 0;	//Rating igroka po etoj igre
        AcGame.PlayNow = "N";
        AcGame.R1 = 0;
        AcGame.R2 = "#";
        // Only nick and password are URL-encoded. The request names one field "<LGameID>best<NR>"
        // with value 0, so LGameID "g" and NR 2 append "&gbest2=0".
        SendPOST = "nick="+URLEncoder.encode(LNick)+"&pw="+URLEncoder.encode(LPw)+"&"+LGameID+"best"+NR+"=0";
        // This must be set before the task starts. Otherwise the loop below could see the previous
        // call's final status and return at once.
        ResultPOST = "-1";
        // Slot 1, slot 2 and slots 4 and above reply with different token lists, so each range has
        // its own parser. No task is started for any other NR.
        if (NR==1) new ReadGameTask1().execute();
        if (NR==2) new ReadGameTask2().execute();
        if (NR>=4) new ReadGameTask4to8().execute();
        // Polls every 200 ms. An interrupt is swallowed and the wait simply continues.
        while(ResultPOST.equals("-1"))
        {
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
            }
        }
        // AcGame is already filled by now, because the task assigns ResultPOST only after parsing.
        return ResultPOST;
    }

    /**
     * Posts the listed fields of LGame as slot NR of game LGameID and blocks until the reply
     * arrives. Returns "0" only if the reply contained "ok", otherwise "1".
     */
    public static final String UsersSaveGameMJ(String LNick,String LPw,String LGameID,TDiDGame LGame,int NR)
    {
        if (NR==1)
        {
            // Slot 1 sends 12 fields in exactly the order ReadGameTask1 expects them back, each
            // named by its key with the slot digit appended. Rating uses Java's double-to-string
            // form, so 12 is sent as "12.0".
            SendPOST = "nick="+URLEncoder.encode(LNick)+"&pw="+URLEncoder.encode(LPw)+"&"+LGameID+"kon1="+LGame.Kon+
                "&"+LGameID+"rating1="+LGame.Rating+"&"+LGameID+"best1="+LGame.Best+
                "&"+LGameID+"ses1="+LGame.Sessions+
                "&"+LGameID+"konl1="+LGame.KonL+
                "&"+LGameID+"winda1="+LGame.WindA+
                "&"+LGameID+"windb1="+LGame.WindB+
                "&"+LGameID+"score1="+LGame.Score+"&"+LGameID+"whol1="+LGame.WhoL+
                "&"+LGameID+"skl1="+LGame.SkL+
                "&"+LGameID+"R11="+LGame.R1+
                "&"+LGameID+"R21="+LGame.R2;
        }
        if (NR==2)
        {
            // Slot 2 adds bank2 and dobank2 between skl and R1, matching ReadGameTask2's 14-token
            // order.
            SendPOST = "nick="+URLEncoder.encode(LNick)+"&pw="+URLEncoder.encode(LPw)+"&"+LGameID+"kon2="+LGame.Kon+
                "&"+LGameID+"rating2="+LGame.Rating+"&"+LGameID+"best2="+LGame.Best+
                "&"+LGameID+"ses2="+LGame.Sessions+
                    "&"+LGameID+"konl2="+LGame.KonL+
                    "&"+LGameID+"winda2="+LGame.WindA+
                    "&"+LGameID+"windb2="+LGame.WindB+
                "&"+LGameID+"score2="+LGame.Score+"&"+LGameID+"whol2="+LGame.WhoL+
                "&"+LGameID+"skl2="+LGame.SkL+
                "&"+LGameID+"bank2="+LGame.Bank+
                "&"+LGameID+"dobank2="+LGame.DoBank+
                "&"+LGameID+"R12="+LGame.R1+
                "&"+LGameID+"R22="+LGame.R2;
        }
        // Slots 4 to 8 send the same ten fields, without WhoL, SkL or the bank fields, matching
        // ReadGameTask4to8. They differ only in the digit appended to each name.
        if (NR==4)
        {
            // Only nick and pw pass through URLEncoder. The game values, including the strings
            // WindA, WindB and R2, are inserted as they are.
            SendPOST = "nick="+URLEncoder.encode(LNick)+"&pw="+URLEncoder.encode(LPw)+"&"+LGameID+"kon4="+LGame.Kon+
                "&"+LGameID+"rating4="+LGame.Rating+"&"+LGameID+"best4="+LGame.Best+
                "&"+LGameID+"ses4="+LGame.Sessions+
                "&"+LGameID+"konl4="+LGame.KonL+
                    "&"+LGameID+"winda4="+LGame.WindA+
                    "&"+LGameID+"windb4="+LGame.WindB+
                "&"+LGameID+"score4="+LGame.Score+
                    "&"+LGameID+"R14="+LGame.R1+
                    "&"+LGameID+"R24="+LGame.R2;
        }
        if (NR==5)
        {
            SendPOST = "nick="+URLEncoder.encode(LNick)+"&pw="+URLEncoder.encode(LPw)+"&"+LGameID+"kon5="+LGame.Kon+
                "&"+LGameID+"rating5="+LGame.Rating+"&"+LGameID+"best5="+LGame.Best+
                "&"+LGameID+"ses5="+LGame.Sessions+
                "&"+LGameID+"konl5="+LGame.KonL+
                    "&"+LGameID+"winda5="+LGame.WindA+
                    "&"+LGameID+"windb5="+LGame.WindB+
                "&"+LGameID+"score5="+LGame.Score+
                    "&"+LGameID+"R15="+LGame.R1+
                    "&"+LGameID+"R25="+LGame.R2;
        }
        if (NR==6)
        {
            SendPOST = "nick="+URLEncoder.encode(LNick)+"&pw="+URLEncoder.encode(LPw)+"&"+LGameID+"kon6="+LGame.Kon+
                "&"+LGameID+"rating6="+LGame.Rating+"&"+LGameID+"best6="+LGame.Best+
                "&"+LGameID+"ses6="+LGame.Sessions+
                "&"+LGameID+"konl6="+LGame.KonL+
                    "&"+LGameID+"winda6="+LGame.WindA+
                    "&"+LGameID+"windb6="+LGame.WindB+
                "&"+LGameID+"score6="+LGame.Score+
                    "&"+LGameID+"R16="+LGame.R1+
                    "&"+LGameID+"R26="+LGame.R2;
        }
        if (NR==7)
        {
            SendPOST = "nick="+URLEncoder.encode(LNick)+"&pw="+URLEncoder.encode(LPw)+"&"+LGameID+"kon7="+LGame.Kon+
                "&"+LGameID+"rating7="+LGame.Rating+"&"+LGameID+"best7="+LGame.Best+
                "&"+LGameID+"ses7="+LGame.Sessions+
                "&"+LGameID+"konl7="+LGame.KonL+
                    "&"+LGameID+"winda7="+LGame.WindA+
                    "&"+LGameID+"windb7="+LGame.WindB+
                "&"+LGameID+"score7="+LGame.Score+
                    "&"+LGameID+"R17="+LGame.R1+
                    "&"+LGameID+"R27="+LGame.R2;
        }
        if (NR==8)
        {
            SendPOST = "nick="+URLEncoder.encode(LNick)+"&pw="+URLEncoder.encode(LPw)+"&"+LGameID+"kon8="+LGame.Kon+
                "&"+LGameID+"rating8="+LGame.Rating+"&"+LGameID+"best8="+LGame.Best+
                "&"+LGameID+"ses8="+LGame.Sessions+
                "&"+LGameID+"konl8="+LGame.KonL+
                    "&"+LGameID+"winda8="+LGame.WindA+
                    "&"+LGameID+"windb8="+LGame.WindB+
                "&"+LGameID+"score8="+LGame.Score+
                    "&"+LGameID+"R18="+LGame.R1+
                    "&"+LGameID+"R28="+LGame.R2;
        }
        // Same pending marker as in UsersReadGameMJ. The task overwrites it exactly once, either
        // in its success path or in its catch block.
        ResultPOST = "-1";
        new SaveGameTask().execute();

        while(ResultPOST.equals("-1"))
        {
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
            }
        }
        return ResultPOST;
    }

    /**
     * Parser for slot 1 replies: 12 tokens, in the order UsersSaveGameMJ sends for NR 1.
     */
    public static final class ReadGameTask1 extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... params) {
            String Line = null;
            String Last = null;
            String T = "";
            String S;
            int P,i,xr,i1;

            // Cleared first, so a reply with no complete block leaves WTGood false even though
            // ResultPOST becomes "0".
            WTGood = false;

            try{
                // The URL is rebuilt from the encoded path on each run.
                URL url = new URL(FromShifr(PathAcC)+Index);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    url = new URL(FromShifr(PathAcCS)+Index);
                URLConnection conn = url.openConnection();
                // With output enabled, the HTTP connection sends the written body as a POST.
                // Writing and flushing before the input stream is opened sends the request.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(SendPOST);
                wr.flush();
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // The end-of-block search below always sets xr before it is read, because j is
                // below the line length, so P starts within range.
                xr = 1;
                // Every line is examined. If several lines hold a block, later ones overwrite the
                // AcGame fields set by earlier ones, and Last keeps the final line as the task
                // result.
                while ((Line = rd.readLine()) != null) {
                    Last = Line;
                    if (Line.length()>0)
                    for (int j=1; j<=Line.length(); j++)
                    {
                        // Only the first "$"-delimited block of a line is parsed
                        if (j<Line.length() & Line.substring(j-1,j).equals("$"))
                        {
                            // Looks for the closing "$" right after the opening one. The block
                            // ends just before it, or just before the line's last character if
                            // there is none. For "$5 3.5$" (length 7), P stops at 7, xr is 6 and
                            // the block is "5 3.5".
                            for (P=j+1; P<=Line.length(); P++)
                            {
                                if (P==Line.length() | Line.substring(P-1,P).equals("$")) { xr=P-1; break; }
                            }
                            S = Line.substring(j,xr);
                            // The padding puts a space after every token, and the leading space
                            // yields an empty token 0 that is skipped, so the k-th token lands in
                            // field k. " 5 3.5 " sets Kon to 5, then Rating to 3.5.
                            S = " "+S+" ";
                            i=0;
                            T="";
                            // Two spaces in a row yield an empty token. For a numeric field the
                            // parse then throws, and the catch below marks the request as failed,
                            // while fields parsed before that keep their new values.
                            for (i1=1; i1<=S.length(); i1++)
                            {
                                if (S.substring(i1-1,i1).equals(" "))
                                {
                                    if (i==1) AcGame.Kon = Integer.parseInt(T);
                                    if (i==2) AcGame.Rating = Double.parseDouble(T);
                                    if (i==3) AcGame.Best = Integer.parseInt(T);
                                    if (i==4) AcGame.Sessions = Integer.parseInt(T);
                                    if (i==5) AcGame.KonL = Integer.parseInt(T);
                                    if (i==6) AcGame.WindA = (T);
                                    if (i==7) AcGame.WindB = (T);
                                    if (i==8) AcGame.Score = Integer.parseInt(T);
                                    if (i==9) AcGame.WhoL = Byte.parseByte(T);
                                    if (i==10) AcGame.SkL = Byte.parseByte(T);
                                    if (i==11) AcGame.R1 = Integer.parseInt(T);
                                    if (i==12) AcGame.R2 = (T);
                                    // WTGood becomes true only when the 12th token is reached, so
                                    // a shorter block leaves it false.
                                    if (i==12) WTGood = true;
                                    i++;
                                    T = "";
                                } else T+=S.substring(i1-1,i1);
                            }
                            break;
                        }
                    }
                }
                wr.close();
                rd.close();
                // ResultPOST is assigned after all parsing, and that write is what releases the
                // caller's polling loop.
                ResultPOST = "0";
            } catch(Exception e) {
                WTGood = false;
                // Any failure in building the URL, in the I/O or in number parsing ends here with
                // status "1".
                ResultPOST = "1";
            }
            // The last response line goes to onPostExecute, which only calls the base
            // implementation.
            return Last;

        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Same request and parsing as ReadGameTask1, but for slot 2 replies with 14 tokens. Bank and
     * DoBank take positions 11 and 12, which pushes R1 and R2 to 13 and 14.
     */
    public static final class ReadGameTask2 extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... params) {
            String Line = null;
            String Last = null;
            String T = "";
            String S;
            int P,i,xr,i1;

            WTGood = false;

            try{
                URL url = new URL(FromShifr(PathAcC)+Index);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    url = new URL(FromShifr(PathAcCS)+Index);
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(SendPOST);
                wr.flush();
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                xr = 1;
                while ((Line = rd.readLine()) != null) {
                    Last = Line;
                    if (Line.length()>0)
                    for (int j=1; j<=Line.length(); j++)
                    {
                        // Only the first "$"-delimited block of a line is parsed
                        if (j<Line.length() & Line.substring(j-1,j).equals("$"))
                        {
                            for (P=j+1; P<=Line.length(); P++)
                            {
                                if (P==Line.length() | Line.substring(P-1,P).equals("$")) { xr=P-1; break; }
                            }
                            S = Line.substring(j,xr);
                            S = " "+S+" ";
                            i=0;
                            T="";
                            for (i1=1; i1<=S.length(); i1++)
                            {
                                if (S.substring(i1-1,i1).equals(" "))
                                {
                                    if (i==1) AcGame.Kon = Integer.parseInt(T);
                                    if (i==2) AcGame.Rating = Double.parseDouble(T);
                                    if (i==3) AcGame.Best = Integer.parseInt(T);
                                    if (i==4) AcGame.Sessions = Integer.parseInt(T);
                                    if (i==5) AcGame.KonL = Integer.parseInt(T);
                                    if (i==6) AcGame.WindA = (T);
                                    if (i==7) AcGame.WindB = (T);
                                    if (i==8) AcGame.Score = Integer.parseInt(T);
                                    if (i==9) AcGame.WhoL = Byte.parseByte(T);
                                    if (i==10) AcGame.SkL = Byte.parseByte(T);
                                    if (i==11) AcGame.Bank = Integer.parseInt(T);
                                    if (i==12) AcGame.DoBank = Byte.parseByte(T);
                                    if (i==13) AcGame.R1 = Integer.parseInt(T);
                                    if (i==14) AcGame.R2 = (T);
                                    // Completeness is judged at the 14th token for this slot.
                                    if (i==14) WTGood = true;
                                    i++;
                                    T = "";
                                } else T+=S.substring(i1-1,i1);
                            }
                            break;
                        }
                    }
                }
                wr.close();
                rd.close();
                ResultPOST = "0";
            } catch(Exception e) {
                WTGood = false;
                ResultPOST = "1";
            }
            return Last;

        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Parser for slots 4 to 8, with 10 tokens: R1 and R2 come directly after Score at positions 9
     * and 10. The third token goes into Best whichever slot was requested.
     */
    public static final class ReadGameTask4to8 extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... params) {
            String Line = null;
            String Last = null;
            String T = "";
            String S;
            int P,i,xr,i1;

            WTGood = false;

            try{
                URL url = new URL(FromShifr(PathAcC)+Index);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    url = new URL(FromShifr(PathAcCS)+Index);
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(SendPOST);
                wr.flush();
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                xr = 1;
                while ((Line = rd.readLine()) != null) {
                    Last = Line;
                    if (Line.length()>0)
                    for (int j=1; j<=Line.length(); j++)
                    {
                        // Only the first "$"-delimited block of a line is parsed
                        if (j<Line.length() & Line.substring(j-1,j).equals("$"))
                        {
                            for (P=j+1; P<=Line.length(); P++)
                            {
                                if (P==Line.length() | Line.substring(P-1,P).equals("$")) { xr=P-1; break; }
                            }
                            S = Line.substring(j,xr);
                            S = " "+S+" ";
                            i=0;
                            T="";
                            for (i1=1; i1<=S.length(); i1++)
                            {
                                if (S.substring(i1-1,i1).equals(" "))
                                {
                                    if (i==1) AcGame.Kon = Integer.parseInt(T);
                                    if (i==2) AcGame.Rating = Double.parseDouble(T);
                                    if (i==3) AcGame.Best = Integer.parseInt(T);
                                    if (i==4) AcGame.Sessions = Integer.parseInt(T);
                                    if (i==5) AcGame.KonL = Integer.parseInt(T);
                                    if (i==6) AcGame.WindA = (T);
                                    if (i==7) AcGame.WindB = (T);
                                    if (i==8) AcGame.Score = Integer.parseInt(T);
                                    if (i==9) AcGame.R1 = Integer.parseInt(T);
                                    if (i==10) AcGame.R2 = (T);
                                    // Completeness is judged at the 10th token for these slots.
                                    if (i==10) WTGood = true;
                                    i++;
                                    T = "";
                                } else T+=S.substring(i1-1,i1);
                            }
                            break;
                        }
                    }
                }
                wr.close();
                rd.close();
                ResultPOST = "0";
            } catch(Exception e) {
                WTGood = false;
                ResultPOST = "1";
            }
            return Last;

        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Posts SendPOST and counts the reply as a success if any line contains the two characters
     * "ok" side by side.
     */
    public static final class SaveGameTask extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... params) {
            String Line = null;
            String Last = null;

            WTGood = false;

            try{
                URL url = new URL(FromShifr(PathAcC)+Index);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    url = new URL(FromShifr(PathAcCS)+Index);
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(SendPOST);
                wr.flush();
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // Result starts as failure. Once it is set to "0" it stays so for all remaining
                // lines.
                String Result = "1";
                while ((Line = rd.readLine()) != null) {
                    Last = Line;
                    // Success is signalled by "ok" anywhere in the response
                    if (Line.length()>0)
                    for (int j=1; j<=Line.length()-1; j++)
                    {
                        // The loop stops at length-1, so j+1 is always a valid end index. A line
                        // "ok" (length 2) matches at j 1, and a one-character line is skipped
                        // because the loop never runs.
                        if (Line.substring(j-1,j).equals("o") & Line.substring(j,j+1).equals("k"))
                        {
                            Result = "0";
                            WTGood = true;
                            break;
                        }
                    }
                }
                wr.close();
                rd.close();
                // The status is published only after the whole reply is read, and that write
                // releases UsersSaveGameMJ's wait.
                ResultPOST = Result;

            } catch(Exception e) {
                WTGood = false;
                ResultPOST = "1";
            }

            return Last;

        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
    /**
     * Turns an encoded path into its readable form with a fixed character-for-character table,
     * keeping the length. Lowercase letters are either swapped in pairs or left as they are, and
     * some digits and punctuation map to other digits or URL punctuation.
     */
    public static final String FromShifr(String S)
    {
        String S1 = "";
        int i;

        // Starts from a buffer of spaces as long as S, so any character missing from the table,
        // such as an uppercase letter, comes out as a space.
        for (i=1; i<=S.length(); i++)
            S1+=" ";

        StringBuffer BP = new StringBuffer(S1);

        // Each input character matches at most one of the tests below, so every position is
        // written at most once. For example, "cba" becomes "abc".
        for (i=1; i<=S.length(); i++)
        {
            if (S.substring(i-1,i).equals("c")) BP.setCharAt(i-1,(char)'a');
            if (S.substring(i-1,i).equals("b")) BP.setCharAt(i-1,(char)'b');
            if (S.substring(i-1,i).equals("a")) BP.setCharAt(i-1,(char)'c');
            if (S.substring(i-1,i).equals("f")) BP.setCharAt(i-1,(char)'d');
            if (S.substring(i-1,i).equals("e")) BP.setCharAt(i-1,(char)'e');
            if (S.substring(i-1,i).equals("d")) BP.setCharAt(i-1,(char)'f');
            if (S.substring(i-1,i).equals("i")) BP.setCharAt(i-1,(char)'g');
            if (S.substring(i-1,i).equals("h")) BP.setCharAt(i-1,(char)'h');
            if (S.substring(i-1,i).equals("g")) BP.setCharAt(i-1,(char)'i');
            if (S.substring(i-1,i).equals("l")) BP.setCharAt(i-1,(char)'j');
            if (S.substring(i-1,i).equals("k")) BP.setCharAt(i-1,(char)'k');
            if (S.substring(i-1,i).equals("j")) BP.setCharAt(i-1,(char)'l');
            if (S.substring(i-1,i).equals("o")) BP.setCharAt(i-1,(char)'m');
            if (S.substring(i-1,i).equals("n")) BP.setCharAt(i-1,(char)'n');
            if (S.substring(i-1,i).equals("m")) BP.setCharAt(i-1,(char)'o');
            if (S.substring(i-1,i).equals("r")) BP.setCharAt(i-1,(char)'p');
            if (S.substring(i-1,i).equals("q")) BP.setCharAt(i-1,(char)'q');
            if (S.substring(i-1,i).equals("p")) BP.setCharAt(i-1,(char)'r');
            if (S.substring(i-1,i).equals("u")) BP.setCharAt(i-1,(char)'s');
            if (S.substring(i-1,i).equals("t")) BP.setCharAt(i-1,(char)'t');
            if (S.substring(i-1,i).equals("s")) BP.setCharAt(i-1,(char)'u');
            if (S.substring(i-1,i).equals("v")) BP.setCharAt(i-1,(char)'v');
            if (S.substring(i-1,i).equals("x")) BP.setCharAt(i-1,(char)'w');
            if (S.substring(i-1,i).equals("w")) BP.setCharAt(i-1,(char)'x');
            if (S.substring(i-1,i).equals("z")) BP.setCharAt(i-1,(char)'y');
            if (S.substring(i-1,i).equals("y")) BP.setCharAt(i-1,(char)'z');
            if (S.substring(i-1,i).equals("9")) BP.setCharAt(i-1,(char)':');
            if (S.substring(i-1,i).equals("8")) BP.setCharAt(i-1,(char)'.');
            if (S.substring(i-1,i).equals("6")) BP.setCharAt(i-1,(char)'/');
            if (S.substring(i-1,i).equals("-")) BP.setCharAt(i-1,(char)'-');
            if (S.substring(i-1,i).equals("_")) BP.setCharAt(i-1,(char)'_');
            if (S.substring(i-1,i).equals("7")) BP.setCharAt(i-1,(char)'0');
            if (S.substring(i-1,i).equals("5")) BP.setCharAt(i-1,(char)'1');
            if (S.substring(i-1,i).equals("3")) BP.setCharAt(i-1,(char)'2');
            if (S.substring(i-1,i).equals("4")) BP.setCharAt(i-1,(char)'3');
            if (S.substring(i-1,i).equals("2")) BP.setCharAt(i-1,(char)'4');
            if (S.substring(i-1,i).equals(".")) BP.setCharAt(i-1,(char)'5');
            if (S.substring(i-1,i).equals("1")) BP.setCharAt(i-1,(char)'6');
            if (S.substring(i-1,i).equals("/")) BP.setCharAt(i-1,(char)'7');
            if (S.substring(i-1,i).equals("0")) BP.setCharAt(i-1,(char)'8');
            if (S.substring(i-1,i).equals(":")) BP.setCharAt(i-1,(char)'9');
        }

        // Returns the whole buffer as a String.
        return BP.substring(0,BP.length());
    }
}
