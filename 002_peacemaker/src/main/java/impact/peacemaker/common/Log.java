/*
 * Records a game session into a two-sheet spreadsheet workbook through the jxl library: a
 * "General" sheet of session facts and a "Log" sheet with one row per event, action batch or view.
 * open creates or resumes the workbook and snapshots a role-dependent set of game variables. The
 * write* methods append rows, and each event row shows every variable's change since the previous
 * snapshot plus any positive delay counters. A background thread calls write every 30 seconds,
 * which saves, reopens the working file and copies it to a ".bak" file; close or copyToAndDelete
 * finishes the file and stops that thread. Every public write path synchronizes on one lock and
 * returns at once unless logging was switched on with setEnabled.
 */
package impact.peacemaker.common;

import impact.peacemaker.engine.GameEvent;
import impact.peacemaker.gui.Config;
import impact.peacemaker.resources.data.XmlIncitingIncident;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Class to record the actions and events from the game into a logfile
 **/
public class Log {

    /**
     * Shared instance; the backup thread always saves through this object, whichever Log started
     * it.
     */
    public static final Log CURRENT_LOG = new Log();

    /**
     * Shared formatter for the Start time and row timestamps; it is only used while fLock is held,
     * because SimpleDateFormat keeps internal state.
     */
    private final SimpleDateFormat fSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
    /**
     * Display names matched by index to DELAY_VARIABLES; both arrays hold 40 entries and must keep
     * the same order, or the Delays column will pair a name with the wrong value.
     */
    private String[] DELAY_NAMES = {
            "Push Control",
            "Egypt",
            "Fatah",
            "Arab States",
            "EU",
            "Israel",
            "Other Palestinian",
            "UN",
            "USA",
            "Gaza Border",
            "Hamas",
            "Internal Travel",
            "Refugee Affairs",
            "Aassassination",
            "Settlements",
            "Security Wall",
            "Bulldoze",
            "Reconstruction Aid",
            "Checkpoints",
            "Trade Restrictions",
            "Worker Permits",
            "Education Aid",
            "Government",
            "IDF",
            "Curfew",
            "Medical Aid",
            "Missile Strike",
            "Palestinian President",
            "Speech to Israelis",
            "Police",
            "Speech to World",
            "Prisoners",
            "Jordan",
            "Extreme Measures",
            "Police Manage",
            "Speech to Palestinians",
            "Yesha",
            "Cultural",
            "Domestic",
            "Aggression",
    };
    /**
     * Game variable names read in writeVariables; any entry with a value above zero is listed in
     * the Delays column under the name at the same index in DELAY_NAMES.
     */
    private String[] DELAY_VARIABLES = {
            "reject push control",
            "reject egypt",
            "reject fatah",
            "reject arab states",
            "reject eu",
            "reject israel",
            "reject other palestinian",
            "reject un",
            "reject usa",
            "reject gaza border",
            "reject hamas",
            "reject internal travel",
            "reject refugee affairs",
            "reject assassination",
            "reject settlements",
            "reject security wall",
            "reject bulldoze",
            "reject reconstruction aid",
            "reject checkpoints",
            "reject trade restrictions",
            "reject worker permits",
            "reject education aid",
            "reject government",
            "reject idf",
            "reject curfew",
            "reject medical aid",
            "reject missile strike",
            "reject palestinian president",
            "reject speech to israelis",
            "reject police",
            "reject speech to world",
            "reject prisoners",
            "reject jordan",
            "reject extreme measures",
            "reject police manage",
            "reject speech to palestinians",
            "reject yesha",
            "reject cultural",
            "reject domestic",
            "aggression",
    };
    /**
     * Variables snapshotted for the Palestinian President role; entry i is written to column 3 +
     * i, so the 16 entries fill columns 3 to 18 and must match the header order built in open.
     */
    private String[] PALESTINIAN_VARIABLES =
            {
                    "internal authority score",
                    "external authority score",
                    "palestinian public approval",
                    "fatah approval",
                    "hamas approval",
                    "israeli prime minister approval",
                    "israeli public approval",
                    "un approval",
                    "usa approval",
                    "arab world approval",
                    "economy",
                    "government authority",
                    "independence",
                    "leadership",
                    "tolerance",
                    "israeli cooperation",

            };
    /**
     * Variables snapshotted for every other role; the 15 entries fill columns 3 to 17, which puts
     * Delays at 18 and TimeStamp at 19, matching the second header branch in open.
     */
    private String[] ISRAELI_VARIABLES =
            {
                    "internal authority score",
                    "external authority score",
                    "israel people",
                    "yesha",
                    "palestinian president",
                    "palestinian people",
                    "hamas",
                    "un",
                    "usa",
                    "arab world",
                    "security",
                    "suppression",
                    "leadership",
                    "sympathy",
                    "palestinian cooperation"
            };

    private volatile File fFile;                        // Compounded Log File
    /**
     * Sibling ".bak" copy refreshed by each backup pass and deleted when the log is closed or
     * moved.
     */
    private volatile File fBakFile;
    private volatile WritableWorkbook fWritableWorkbook;
    private volatile WritableSheet fGeneralWritableSheet;     // The Spreadsheet for overall information
    private volatile int fGeneralRow;                        // The current row being written to in the fGeneralWritableSheet
    private volatile WritableSheet fLogWritableSheet;         // The Spreadsheet for log information
    private volatile int fLogRow;                            // The current row being written to in the fLogWritableSheet
    /**
     * Next free row in column 1; successive actions take successive rows until the next event,
     * inciting incident or view realigns it.
     */
    private volatile int fActionLogRow;
    /**
     * Row for the next event, inciting incident or view record; after each such record all three
     * row counters are set to the row just past it.
     */
    private volatile int fEventLogRow;
    /**
     * Points at one of the two role arrays after a successful open, and stays null while logging
     * is disabled or open fails.
     */
    private String[] fVariables;
    /**
     * Value of each tracked variable at the last snapshot, used as the baseline for the signed
     * differences in writeVariables.
     */
    private HashMap<String, Integer> fVariableValues;
    /**
     * Master switch; while false, open and every write path return without touching any file.
     */
    private boolean fEnabled;
    /**
     * Prefix for action labels; it keeps its value until setActionType is called again, so it
     * applies to every later action.
     */
    private String fLastActionType;
    /**
     * Read-only copy loaded from disk, used as the source when a new writable workbook is built
     * from an existing file.
     */
    private volatile Workbook fWorkbook;
    /**
     * Starts as an unstarted thread so that open and close can always call die on it; open
     * replaces it with a new thread each time.
     */
    private volatile BackupThread fBackupThread = new BackupThread();

    /**
     * Single monitor for every workbook operation, shared with the backup thread; Java monitors
     * are reentrant, so nested calls such as writeStartOfGame to open do not deadlock.
     */
    private final Object fLock = new Object();

    /**
     * Leaves the log disabled with no workbook, so nothing touches disk until setEnabled(true) and
     * an open call.
     */
    public Log() {
        fWritableWorkbook = null;
        fVariables = null;
        fVariableValues = new HashMap<String, Integer>();
        fEnabled = false;
        fFile = null;
    }

    public File getFile() {
        return fFile;
    }

    public void setEnabled(boolean enabled) {
        fEnabled = enabled;
    }

    /**
     * Whether the logging mechanism is currently recording the players actions/events
     */
    public boolean isEnabled() {
        return false;
    }

    /**
     * @see Log#open(File)
     */
    public void open() {
        open(null);
    }

    /**
     * Opens up the logfile, preparing it to record the game's status
     * If the logfile has been called by a previous game then the old contents will be copied into the new file
     */
    public void open(File pLogFile) {
        // The snapshot state is cleared before the enabled check, so even a disabled open leaves
        // fVariables null.
        fVariables = null;
        fVariableValues = new HashMap<String, Integer>();
        synchronized (fLock) {
            // The role picks both the header layout and the variable array; the match ignores
            // case, and any role other than Palestinian President gets the Israeli layout.
            String role = Variable.toString("role");

            if (!fEnabled) {
                return;
            }
            try {
                // Close the current log file, if it exists
                if (fWritableWorkbook != null) {
                    // Finishing the current workbook first writes its Finish time, saves it and
                    // stops its backup thread.
                    close();
                }

                // This is a new, empty log file.
                if (pLogFile == null) {
                    // Create a new log file for this new session of the game, in the log directory
                    String hostName = InetAddress.getLocalHost().getHostName();
                    // The 12-hour clock with an AM/PM marker keeps names distinct across morning
                    // and afternoon; the name is user, host and this time joined with hyphens,
                    // with a ".pml" extension.
                    String date = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss-a").format(new Date());
                    String filename = System.getProperty("user.name") + "-" + hostName + "-" + date + ".pml";
                    fFile = new File(Config.LOG_DIR, filename);
                    // Creates a fresh, empty workbook at the new path; nothing reaches disk until
                    // write is called on it.
                    fWritableWorkbook = Workbook.createWorkbook(fFile);

                    System.out.println("Creating new log: " + fFile.getAbsolutePath());

                    // Create two sheets in the workbook: 
                    // one for overall information
                    // and another for information related to the log itself
                    fGeneralWritableSheet = fWritableWorkbook.createSheet("General", 0);
                    // Column widths are set for the General sheet, whose rows 0 to 5 are filled
                    // later by writeStartOfGame.
                    fGeneralWritableSheet.setColumnView(0, 16);
                    fGeneralWritableSheet.setColumnView(1, 36);
                    fGeneralRow = 0;
                    fLogWritableSheet = fWritableWorkbook.createSheet("Log", 1);
                    fLogWritableSheet.setColumnView(0, 8);
                    fLogWritableSheet.addCell(new Label(0, 0, "Turn"));

                    fLogWritableSheet.setColumnView(1, 64);
                    fLogWritableSheet.addCell(new Label(1, 0, "Action"));

                    fLogWritableSheet.setColumnView(2, 64);
                    fLogWritableSheet.addCell(new Label(2, 0, "Feedback / AI Event"));

                    // Headers in row 0 must line up with writeVariables: variable columns start at
                    // 3, followed by Delays and then TimeStamp.
                    if (role.equalsIgnoreCase("Palestinian President")) {
                        fLogWritableSheet.setColumnView(3, 24);
                        fLogWritableSheet.addCell(new Label(3, 0, "National Approval"));

                        fLogWritableSheet.setColumnView(4, 24);
                        fLogWritableSheet.addCell(new Label(4, 0, "World Approval"));

                        fLogWritableSheet.setColumnView(5, 24);
                        fLogWritableSheet.addCell(new Label(5, 0, "Palestinian Public"));

                        fLogWritableSheet.setColumnView(6, 24);
                        fLogWritableSheet.addCell(new Label(6, 0, "Fatah"));

                        fLogWritableSheet.setColumnView(7, 24);
                        fLogWritableSheet.addCell(new Label(7, 0, "Hamas"));

                        fLogWritableSheet.setColumnView(8, 24);
                        fLogWritableSheet.addCell(new Label(8, 0, "Israeli Prime Minister"));

                        fLogWritableSheet.setColumnView(9, 24);
                        fLogWritableSheet.addCell(new Label(9, 0, "Israeli Public"));

                        fLogWritableSheet.setColumnView(10, 24);
                        fLogWritableSheet.addCell(new Label(10, 0, "United Nations"));

                        fLogWritableSheet.setColumnView(11, 24);
                        fLogWritableSheet.addCell(new Label(11, 0, "United States"));

                        fLogWritableSheet.setColumnView(12, 24);
                        fLogWritableSheet.addCell(new Label(12, 0, "The Arab World"));

                        fLogWritableSheet.setColumnView(13, 24);
                        fLogWritableSheet.addCell(new Label(13, 0, "Economy"));

                        fLogWritableSheet.setColumnView(14, 24);
                        fLogWritableSheet.addCell(new Label(14, 0, "Government Authority"));

                        fLogWritableSheet.setColumnView(15, 24);
                        fLogWritableSheet.addCell(new Label(15, 0, "Independence"));

                        fLogWritableSheet.setColumnView(16, 24);
                        fLogWritableSheet.addCell(new Label(16, 0, "Leadership"));

                        fLogWritableSheet.setColumnView(17, 24);
                        fLogWritableSheet.addCell(new Label(17, 0, "View of Israel"));

                        fLogWritableSheet.setColumnView(18, 24);
                        fLogWritableSheet.addCell(new Label(18, 0, "Israeli Cooperation"));

                        fLogWritableSheet.setColumnView(19, 60);
                        fLogWritableSheet.addCell(new Label(19, 0, "Delays"));

                        fLogWritableSheet.setColumnView(20, 60);
                        fLogWritableSheet.addCell(new Label(20, 0, "TimeStamp"));
                    } else {
                        fLogWritableSheet.setColumnView(3, 24);
                        fLogWritableSheet.addCell(new Label(3, 0, "Israeli Approval"));

                        fLogWritableSheet.setColumnView(4, 24);
                        fLogWritableSheet.addCell(new Label(4, 0, "Palestinian Approval"));

                        fLogWritableSheet.setColumnView(5, 24);
                        fLogWritableSheet.addCell(new Label(5, 0, "Israeli Public"));

                        fLogWritableSheet.setColumnView(6, 24);
                        fLogWritableSheet.addCell(new Label(6, 0, "Yesha"));

                        fLogWritableSheet.setColumnView(7, 24);
                        fLogWritableSheet.addCell(new Label(7, 0, "Palestinian Authority President"));

                        fLogWritableSheet.setColumnView(8, 24);
                        fLogWritableSheet.addCell(new Label(8, 0, "Palestinian Public"));

                        fLogWritableSheet.setColumnView(9, 24);
                        fLogWritableSheet.addCell(new Label(9, 0, "Militant Groups"));

                        fLogWritableSheet.setColumnView(10, 24);
                        fLogWritableSheet.addCell(new Label(10, 0, "United Nations"));

                        fLogWritableSheet.setColumnView(11, 24);
                        fLogWritableSheet.addCell(new Label(11, 0, "USA"));

                        fLogWritableSheet.setColumnView(12, 24);
                        fLogWritableSheet.addCell(new Label(12, 0, "The Arab World"));

                        fLogWritableSheet.setColumnView(13, 24);
                        fLogWritableSheet.addCell(new Label(13, 0, "Security"));

                        fLogWritableSheet.setColumnView(14, 24);
                        fLogWritableSheet.addCell(new Label(14, 0, "Suppression"));

                        fLogWritableSheet.setColumnView(15, 24);
                        fLogWritableSheet.addCell(new Label(15, 0, "Leadership"));

                        fLogWritableSheet.setColumnView(16, 24);
                        fLogWritableSheet.addCell(new Label(16, 0, "Sympathy"));

                        fLogWritableSheet.setColumnView(17, 24);
                        fLogWritableSheet.addCell(new Label(17, 0, "Palestinian Cooperation"));

                        fLogWritableSheet.setColumnView(18, 60);
                        fLogWritableSheet.addCell(new Label(18, 0, "Delays"));

                        fLogWritableSheet.setColumnView(19, 60);
                        fLogWritableSheet.addCell(new Label(19, 0, "TimeStamp"));
                    }

                    // Row 0 holds the headers, so data starts at row 1 and all three counters
                    // begin together.
                    fLogRow = 1;
                    fActionLogRow = fLogRow;
                    fEventLogRow = fLogRow;

                    // Prepare a backup file
                    fBakFile = new File(Config.LOG_DIR, fFile.getName() + ".bak");
                    // A Thread cannot be started twice, so the old backup thread is stopped and a
                    // new one is created and started for the new file.
                    fBackupThread.die();
                    fBackupThread = new BackupThread();
                    fBackupThread.start();
                } else {

                    // Create a new log file for this new session of the game, in the log directory
                    String hostName = InetAddress.getLocalHost().getHostName();
                    String date = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss-a").format(new Date());
                    String filename = System.getProperty("user.name") + "-" + hostName + "-" + date + ".pml";
                    fFile = new File(Config.LOG_DIR, filename);
                    // Resuming from an earlier file still writes to a new timestamped file in the
                    // log directory, so pLogFile itself is only read.
                    fWritableWorkbook = Workbook.createWorkbook(fFile);

                    System.out.println("Creating new log: " + fFile.getAbsolutePath());

                    System.out.println("Opening previous workbook: " + pLogFile);
                    fWorkbook = Workbook.getWorkbook(pLogFile);

                    System.out.println("Copying data from " + pLogFile.getName() + " to " + fFile.getAbsolutePath());
                    // Builds the writable workbook as a copy of the earlier file, so the General
                    // and Log sheets arrive with their rows already filled.
                    fWritableWorkbook = Workbook.createWorkbook(fFile, fWorkbook);

                    fGeneralWritableSheet = fWritableWorkbook.getSheet(0);
                    // getRows gives the count of used rows, which is the index of the first empty
                    // row, so appending continues right after the copied data.
                    fGeneralRow = fGeneralWritableSheet.getRows();

                    fLogWritableSheet = fWritableWorkbook.getSheet(1);
                    fLogRow = fLogWritableSheet.getRows();
                    fActionLogRow = fLogRow;
                    fEventLogRow = fLogRow;

                    // Prepare a backup file
                    fBakFile = new File(Config.LOG_DIR, fFile.getName() + ".bak");
                    fBackupThread.die();
                    fBackupThread = new BackupThread();
                    fBackupThread.start();
                }

                // The same case-insensitive role test as in the header branch selects which
                // variables are snapshotted.
                if (role.equalsIgnoreCase("Palestinian President")) {
                    fVariables = PALESTINIAN_VARIABLES;
                } else {
                    fVariables = ISRAELI_VARIABLES;
                }

                // The first snapshot is taken at open time, so the first event row shows changes
                // since the log was opened.
                fVariableValues.clear();
                for (int i = 0; i < fVariables.length; i++) {
                    fVariableValues.put(fVariables[i], Variable.toInt(fVariables[i]));
                }
            } catch (Exception pException) {
                // Any failure is only printed; the log may then be left half open, with fVariables
                // set or still null.
                pException.printStackTrace();
            }

        }
    }

    /**
     * Closes the logfile, saving the recorded actions/events onto the file
     */
    public void close() {
        synchronized (fLock) {
            // A local formatter is used for the Finish time, separate from the shared
            // fSimpleDateFormat.
            SimpleDateFormat finishSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

            if (!fEnabled) {
                return;
            }

            // Returns early when no workbook is open, which also makes repeated close calls
            // harmless.
            if (fWritableWorkbook == null) {
                return;
            }

            try {
                // Fills the Finish cell (column 1, row 3) whose label writeStartOfGame placed in
                // column 0.
                fGeneralWritableSheet.addCell(new Label(1, 3, finishSimpleDateFormat.format(new Date())));
                fWritableWorkbook.write();
                fWritableWorkbook.close();
                // Clearing the reference marks the log as closed; later write calls see null and
                // call open(fFile), which copies this file into a new one.
                fWritableWorkbook = null;

                // Remove the backup file
                System.out.println("Deleting backup workbook: " + fBakFile.getName());
                // The backup is only deleted after a successful save, because an exception on
                // write skips this step.
                fBakFile.delete();
            } catch (Exception pException) {
                pException.printStackTrace();
            } finally {
                // The backup thread is stopped even when saving fails, so it does not keep
                // retrying a closed log.
                if (fBackupThread != null) {
                    fBackupThread.die();
                }
            }
        }
    }

    /**
     * Saves the working workbook and keeps logging possible afterwards: a closed workbook cannot
     * be written again, so the saved file is read back and wrapped in a new writable copy. Called
     * every 30 seconds by BackupThread and once by writeEndOfGame.
     */
    private void write() {

        synchronized (fLock) {
            if (!fEnabled) {
                return;
            }

            if (fWritableWorkbook == null) {
                return;
            }

            System.out.println("writing to backup log..");
            try {
                // Save the workbook

                fWritableWorkbook.write();
                // Closing after write is what commits the file, and it also ends this workbook
                // object, which is why the finally block rebuilds it.
                fWritableWorkbook.close();
            } catch (Exception pException) {
                System.err.println("Error writing file: " + fFile.getName());
                pException.printStackTrace();

                try {
                    // Reopen
                    fWorkbook = Workbook.getWorkbook(fFile);
                    // On a failed save this reopens from whatever is on disk; the finally block
                    // below then reopens once more.
                    fWritableWorkbook = Workbook.createWorkbook(fFile, fWorkbook);
                } catch (BiffException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The sheet references must point into the new workbook, since the old ones belong
                // to the workbook that was just closed.
                fGeneralWritableSheet = fWritableWorkbook.getSheet(0);
                fLogWritableSheet = fWritableWorkbook.getSheet(1);
            } finally {
                try {
                    // Reopen
                    fWorkbook = Workbook.getWorkbook(fFile);
                    // Reopening from the file just written carries all rows forward; the row
                    // counters are left as they are because the copied sheets keep their row
                    // positions.
                    fWritableWorkbook = Workbook.createWorkbook(fFile, fWorkbook);
                    // The sheet fields are refreshed so that later addCell calls go to the
                    // workbook that will be saved next.
                    fGeneralWritableSheet = fWritableWorkbook.getSheet(0);
                    fLogWritableSheet = fWritableWorkbook.getSheet(1);

                    // Make a backup file
                    WritableWorkbook lWorkbook = Workbook.createWorkbook(fBakFile, fWorkbook);
                    // The backup is made from the read-only copy just loaded, so it holds exactly
                    // what was saved in this pass.
                    lWorkbook.write();
                    lWorkbook.close();
                    System.err.println("backup successful!");
                } catch (WriteException pException) {
                    pException.printStackTrace();
                } catch (IOException pException) {
                    System.err.println("error loading: " + fFile.getAbsolutePath());
                    pException.printStackTrace();
                } catch (BiffException pException) {
                    pException.printStackTrace();
                } catch (Exception pException) {
                    System.err.println("Error: " + fFile.getAbsolutePath());
                    pException.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the physical file that is currently being used as the logfile and gives it a name
     * that has been given so that it can recorded for later use
     */
    public File copyToAndDelete(String pFilename) {
        // Returns the saved copy, or null when logging is disabled, no workbook is open or any
        // step fails.
        synchronized (fLock) {
            if (!fEnabled) {
                return null;
            }

            if (fWritableWorkbook == null) {
                return null;
            }

            try {
                // Saves pending rows first, because the copy below is made from the file on disk
                // and not from memory.
                fWritableWorkbook.write();
                fWritableWorkbook.close();

                // Reopens the saved file so it can be copied and so the working workbook can be
                // written once more before deletion.
                fWorkbook = Workbook.getWorkbook(fFile);
                fWritableWorkbook = Workbook.createWorkbook(fFile, fWorkbook);

                // The target is "<pFilename>.pml" in the save directory; an existing file with
                // that name is overwritten by createWorkbook.
                String filename = pFilename + ".pml";
                File trg = new File(Config.SAVE_DIR, filename);
                System.err.println("Creating new log: " + filename);

                WritableWorkbook lWorkbook = Workbook.createWorkbook(trg, fWorkbook);
                lWorkbook.write();
                lWorkbook.close();

                // The reopened working copy is written and closed before the file is deleted,
                // which releases the handle on it.
                fWritableWorkbook.write();
                fWritableWorkbook.close();

                System.out.println("deleting old workbook: " + fFile.getAbsolutePath());
                // The working file in the log directory is removed, so after this call the log
                // exists only under the new name in the save directory.
                fFile.delete();
                fWritableWorkbook = null;

                // Remove the backup file
                System.out.println("Deleting backup workbook: " + fBakFile.getName());
                fBakFile.delete();

                // fFile now points at the saved copy, so the next write call reopens from it
                // through open(fFile) and continues in a new log file.
                fFile = trg;
                // Logging stays closed, with no backup thread, until something reopens it.
                fBackupThread.die();

                return trg;
            } catch (IOException pException) {
                System.err.println("error loading: " + fFile.getAbsolutePath());
                pException.printStackTrace();
            } catch (Exception pException) {
                System.err.println("Error: " + fFile.getAbsolutePath());
                pException.printStackTrace();
            }

            // Reached only after an exception; the working file may then still exist, and fFile is
            // unchanged.
            return null;
        }
    }

    /**
     * Records the information at the start of the game to the logfile:
     * The computer name
     * The user name
     * The start time of the game
     * The role that the player decided to take
     * The difficulty of the game
     */
    public void writeStartOfGame() {
        synchronized (fLock) {
            if (!fEnabled) {
                return;
            }

            // Start a new log file
            open();

            // The call to open above always starts a brand-new workbook, because it passes no
            // earlier file.
            try {
                // General information
                fGeneralWritableSheet.addCell(new Label(0, 0, "Computer"));
                fGeneralWritableSheet.addCell(new Label(1, 0, InetAddress.getLocalHost().getHostName()));
                fGeneralWritableSheet.addCell(new Label(0, 1, "User"));
                fGeneralWritableSheet.addCell(new Label(1, 1, System.getProperty("user.name")));
                fGeneralWritableSheet.addCell(new Label(0, 2, "Start"));
                // Row 3 is given only its "Finish" label here; close fills in the value.
                fGeneralWritableSheet.addCell(new Label(1, 2, fSimpleDateFormat.format(new Date())));
                fGeneralWritableSheet.addCell(new Label(0, 3, "Finish"));
                fGeneralWritableSheet.addCell(new Label(0, 4, "Role"));
                fGeneralWritableSheet.addCell(new Label(1, 4, Variable.toString("role")));
                fGeneralWritableSheet.addCell(new Label(0, 5, "Difficulty"));
                fGeneralWritableSheet.addCell(new Label(1, 5, Variable.toString("difficulty")));
                // Advances past the six header rows; the code shown never reads fGeneralRow
                // afterwards.
                fGeneralRow += 6;

            } catch (Exception pException) {
                pException.printStackTrace();
            }
        }
    }

    /**
     * Records the end of the turn.
     */
    public void writeEndOfTurn() {
        synchronized (fLock) {
            if (!fEnabled) {
                return;
            }

            // A closed log is reopened lazily from its current file; the same guard appears in
            // every write path.
            if (fWritableWorkbook == null) {
                open(fFile);
            }

            try {
                // Writes the turn number into column 0 of the current row; fLogRow moves only
                // after an event or view, so a later call before one writes over the same cell.
                fLogWritableSheet.addCell(new jxl.write.Number(0, fLogRow, Variable.toFloat("turns")));
            } catch (Exception pException) {
                pException.printStackTrace();
            }
        }
    }

    /**
     * Stores the label to be put in front of the following actions; this setter does not take the
     * lock.
     */
    public void setActionType(String pType) {
        fLastActionType = pType;
    }

    /**
     * Records the action performed in the game by the player
     */
    public void writeAction(String pAction) {
        synchronized (fLock) {
            if (!fEnabled) {
                return;
            }

            if (fWritableWorkbook == null) {
                open(fFile);
            }

            try {
                // Append the investment goal to the name of the action
                if (pAction.equalsIgnoreCase("FINANCING OWN RESOURCES") ||
                        pAction.equalsIgnoreCase("FINANCING OTHER PALESTINIANS") ||
                        pAction.equalsIgnoreCase("FINANCING ISRAEL") ||
                        pAction.equalsIgnoreCase("INVESTMENT USA") ||
                        pAction.equalsIgnoreCase("INVESTMENT UN") ||
                        pAction.equalsIgnoreCase("INVESTMENT EU") ||
                        pAction.equalsIgnoreCase("INVESTMENT ARAB STATES")) {
                    // Financing and investment actions get the current project in brackets, for
                    // example "INVESTMENT UN" with project P becomes "INVESTMENT UN (P)".
                    pAction += " (" + Variable.toString("project") + ")";
                }

                String s = pAction;

                // With a type set, the label reads as "type >> action"; with none, the action is
                // written as it is.
                if (fLastActionType != null) {
                    s = fLastActionType + " >> " + s;
                }

                // Actions go to column 1 on their own row counter, so several actions before one
                // event fill consecutive rows starting at the event's row.
                fLogWritableSheet.addCell(new Label(1, fActionLogRow, s));

                fActionLogRow++;
            } catch (Exception pException) {
                pException.printStackTrace();
            }

        }
    }

    /**
     * Records the event and its outcome of the game onto the logfile
     */
    public void writeEvent(GameEvent pEvent) {
        synchronized (fLock) {
            if (!fEnabled) {
                return;
            }

            if (fWritableWorkbook == null) {
                open(fFile);
            }

            try {
                // Nothing is written, and no row counter moves, when the game event carries no
                // event data.
                if (pEvent.getEvent() != null) {
                    fLogWritableSheet.addCell(new Label(2, fEventLogRow, pEvent.getEvent().getHeader()));
                    // Fills the variable, Delays and TimeStamp columns of the same row and resets
                    // the variable baseline to the current values.
                    writeVariables(fEventLogRow);

                    // After the event, the event, action and turn counters all move to the next
                    // row, so the next batch of actions starts there.
                    fEventLogRow++;
                    fLogRow = fEventLogRow;
                    fActionLogRow = fEventLogRow;

                }
            } catch (Exception pException) {
                pException.printStackTrace();
            }

        }
    }

    /**
     * Records that the game has ended due to a game over circumstance
     * Also provides a description as to why the game ended
     */
    public void writeEndOfGame(GameEvent pEvent) {
        synchronized (fLock) {
            if (!fEnabled) {
                return;
            }

            if (fWritableWorkbook == null) {
                open(fFile);
            }

            try {
                if (pEvent.getEvent() != null) {
                    // Same row layout as writeEvent, with "GAME OVER: " in front of the header so
                    // that the final row stands out.
                    fLogWritableSheet.addCell(new Label(2, fEventLogRow,
                            "GAME OVER: " + pEvent.getEvent().getHeader()));
                    writeVariables(fEventLogRow);

                    fEventLogRow++;
                    fLogRow = fEventLogRow;
                    fActionLogRow = fEventLogRow;

                }
            } catch (Exception pException) {
                pException.printStackTrace();
            }

            // Forces an immediate save and backup so the end of the game is on disk without
            // waiting for the backup thread.
            write();
        }
    }

    /**
     * Writes one snapshot row: for each tracked variable, column 3 + i shows its current value,
     * prefixed with a signed change when it differs from the last snapshot, then the Delays list
     * and a timestamp. It also replaces the baseline, so each row shows changes since the previous
     * snapshot row.
     */
    private void writeVariables(int pRow) {
        synchronized (fLock) {
            String delays = "";

            if (!fEnabled) {
                return;
            }

            try {
                for (int i = 0; i < fVariables.length; i++) {
                    int diff = 0;
                    // A variable that was 50 at the last snapshot and is 47 now gives a difference
                    // of -3.
                    diff = Variable.toInt(fVariables[i]) - fVariableValues.get(fVariables[i]);
                    if (diff < 0) {
                        // For that example the cell reads "(-3) 47"; a rise from 50 to 55 reads
                        // "(+5) 55", and an unchanged value shows only the number.
                        fLogWritableSheet.addCell(new Label(3 + i, pRow, "(" + diff + ") " + String.valueOf(Variable.toInt(fVariables[i]))));
                    } else if (diff > 0) {
                        fLogWritableSheet.addCell(new Label(3 + i, pRow, "(+" + diff + ") " + String.valueOf(Variable.toInt(fVariables[i]))));
                    } else {
                        fLogWritableSheet.addCell(new Label(3 + i, pRow, String.valueOf(Variable.toInt(fVariables[i]))));
                    }

                    // Storing the current value makes the next snapshot measure from this row and
                    // not from the start of the session.
                    fVariableValues.put(fVariables[i], Variable.toInt(fVariables[i]));
                }

                // Only positive counters are listed; for example "reject egypt" = 2 and "reject
                // hamas" = 1 give "Egypt=2,Hamas=1", and an empty cell means no delays.
                for (int i = 0; i < DELAY_VARIABLES.length; i++) {
                    int delay = Variable.toInt(DELAY_VARIABLES[i]);
                    if (delay > 0) {
                        if (delays.length() > 0) {
                            delays += ",";
                        }

                        delays += DELAY_NAMES[i] + "=" + delay;
                    }
                }

                // Delays and TimeStamp sit right after the variable columns, so their positions
                // depend on the role's variable count.
                fLogWritableSheet.addCell(new Label(3 + fVariables.length, pRow, delays));
                // The timestamp records when the row was written, in the same format as the Start
                // time.
                fLogWritableSheet.addCell(new Label(4 + fVariables.length, pRow, fSimpleDateFormat.format(new Date())));
            } catch (Exception pException) {
                pException.printStackTrace();
            }

        }
    }

    /**
     * Writes an inciting incident as a full snapshot row, marked "INCITING INCIDENT" in the action
     * column; a null incident writes nothing and moves no counter.
     */
    public void writeInciting(XmlIncitingIncident pIncident) {
        synchronized (fLock) {
            if (!fEnabled) {
                return;
            }

            if (fWritableWorkbook == null) {
                open(fFile);
            }

            try {
                if (pIncident != null) {
                    // The marker occupies column 1 on the event row, so any actions already listed
                    // at that row have that cell replaced.
                    fLogWritableSheet.addCell(new Label(1, fEventLogRow, "INCITING INCIDENT"));
                    fLogWritableSheet.addCell(new Label(2, fEventLogRow, pIncident.getHeader()));
                    writeVariables(fEventLogRow);
                    fEventLogRow++;
                    fLogRow = fEventLogRow;
                    fActionLogRow = fEventLogRow;

                }
            } catch (Exception pException) {
                pException.printStackTrace();
            }

        }
    }

    /**
     * Records that a group screen was viewed: a marker, the group and a timestamp only. No
     * snapshot is taken, so the variable baseline is kept for the next event row.
     */
    public void writeGroupsViewed(String pGroup) {
        synchronized (fLock) {
            if (!fEnabled) {
                return;
            }

            if (fWritableWorkbook == null) {
                open(fFile);
            }

            try {
                fLogWritableSheet.addCell(new Label(1, fEventLogRow, "GROUP VIEWED"));
                fLogWritableSheet.addCell(new Label(2, fEventLogRow, pGroup));
                // 4 + fVariables.length is the TimeStamp column for the current role, so this line
                // needs a successful open to have set fVariables.
                fLogWritableSheet.addCell(new Label(4 + fVariables.length, fEventLogRow, fSimpleDateFormat.format(new Date())));

                fEventLogRow++;
                fLogRow = fEventLogRow;
                fActionLogRow = fEventLogRow;
            } catch (Exception pException) {
                pException.printStackTrace();
            }

        }
    }

    /**
     * Same layout as writeGroupsViewed, for viewing a poll; the variable cells stay blank and the
     * baseline is untouched.
     */
    public void writePollsViewed(String pPoll) {
        synchronized (fLock) {
            if (!fEnabled) {
                return;
            }

            if (fWritableWorkbook == null) {
                open(fFile);
            }

            try {
                fLogWritableSheet.addCell(new Label(1, fEventLogRow, "POLL VIEWED"));
                fLogWritableSheet.addCell(new Label(2, fEventLogRow, pPoll));
                fLogWritableSheet.addCell(new Label(4 + fVariables.length, fEventLogRow, fSimpleDateFormat.format(new Date())));

                fEventLogRow++;
                fLogRow = fEventLogRow;
                fActionLogRow = fEventLogRow;
            } catch (Exception pException) {
                pException.printStackTrace();
            }

        }
    }

    /**
     * Same layout as writeGroupsViewed, for viewing a city; the row gets a marker, the city name
     * and a timestamp only.
     */
    public void writeCityViewed(String pCity) {
        synchronized (fLock) {
            if (!fEnabled) {
                return;
            }

            if (fWritableWorkbook == null) {
                open(fFile);
            }

            try {
                fLogWritableSheet.addCell(new Label(1, fEventLogRow, "CITY VIEWED"));
                fLogWritableSheet.addCell(new Label(2, fEventLogRow, pCity));
                fLogWritableSheet.addCell(new Label(4 + fVariables.length, fEventLogRow, fSimpleDateFormat.format(new Date())));

                fEventLogRow++;
                fLogRow = fEventLogRow;
                fActionLogRow = fEventLogRow;
            } catch (Exception pException) {
                pException.printStackTrace();
            }

        }
    }

    /**
     * Periodic saver: every 30 seconds it calls write on CURRENT_LOG, which takes the lock, saves,
     * reopens and refreshes the .bak file. It runs until die is called.
     */
    private class BackupThread extends Thread {

        /**
         * Set by die and checked once per loop pass; the interrupt in die is what ends a sleep in
         * progress.
         */
        private boolean fDead = false;

        @Override
        public void run() {
            System.err.println("Backup thread started...");
            while (!fDead) {
                try {
                    // 30 * 1000 milliseconds gives a 30-second gap between backup passes.
                    Thread.sleep(30 * 1000);
                    // Does nothing while logging is disabled or the workbook is closed, because
                    // write checks both before saving.
                    CURRENT_LOG.write();
                } catch (InterruptedException pException) {
                    pException.printStackTrace();
                    // An interrupt, which die sends, ends the loop right away and does not wait
                    // for the flag to be checked.
                    break;
                }
            }

            System.err.println(".... Backup thread died");
        }

        public void die() {
            fDead = true;
            // The interrupt wakes the thread out of sleep, so it stops at once and does not run
            // one more backup pass.
            this.interrupt();
        }

    }
}
