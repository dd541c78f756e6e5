/*
 * Drives the game activity main under Robolectric and checks its rules: splash, command entry,
 * running a program, faults, levels, schemas and the activity lifecycle. Before each test,
 * freshProcess maps every bundled .mp3 asset to its name, so each sound the game loads is appended
 * to sounds and can be asserted in order. Helpers launch or start a game, tap views and then
 * advance the main looper's clock, and locate grid cells and command slots by view tag. Game state
 * is read and written through main's static fields, such as _grid, _savedgrid, _ncomandi,
 * _direction and _mylevel.
 */
package it.caltenor.spacetrekkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Set by launch; later tests use it to pause, resume or recreate the same activity.
     */
    private ActivityController<main> controller;
    /** The sounds loaded, by asset name without ".mp3". */
    private final List<String> sounds = new ArrayList<String>();

    /** A new process each time: main's statics would otherwise carry the last test's game. */
    @Before
    public void freshProcess() throws Exception {
        main.isFirst = true;
        // Each file descriptor's data source becomes the string of its start offset, so a sound
        // can be identified by where its asset begins.
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        // Keys are data sources built the same way as in the transform above, so names.get finds
        // the sound the player was given.
        final Map<DataSource, String> names = new HashMap<DataSource, String>();
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        for (String file : assets.list("")) {
            if (file.endsWith(".mp3")) {
                try (AssetFileDescriptor fd = assets.openFd(file)) {
                    // replace strips every ".mp3" in the name, not only the suffix; for example,
                    // beep.mp3 gives "beep".
                    names.put(DataSource.toDataSource(String.valueOf(fd.getStartOffset())), file.replace(".mp3", ""));
                }
            }
        }
        // Each prepared player records its sound name, which is null if the source matched no
        // asset. It reports a 10 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sounds.add(names.get(ds));
            return new ShadowMediaPlayer.MediaInfo(10, 0);
        });
    }

    private main launch() {
        // setup takes the activity through create, start and resume; the short idle then runs work
        // posted to the main looper.
        controller = Robolectric.buildActivity(main.class).setup();
        idle(10);
        return controller.get();
    }

    /**
     * Tapping the splash is what enables the buttons, so tests that enter commands start here.
     */
    private main startGame() {
        main m = launch();
        tap(m._imgsplash);
        return m;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void tap(ImageViewWrapper view) {
        // checkedPerformClick throws if the view is hidden or disabled, so tapping a disabled
        // button fails the test. The 150 ms idle covers the delay before a command is stored
        // (commandButtonsAppendUpToFifty checks 50 ms and 150 ms).
        shadowOf(view.getObject()).checkedPerformClick();
        idle(150);
    }

    /** Taps the command buttons: 1 forward (up), 2 rotate left, 3 rotate right. */
    private static void program(main m, int... commands) {
        // Any code other than 1 or 2 taps the right button.
        for (int c : commands)
            tap(c == 1 ? m._imgbtnup : c == 2 ? m._imgbtnleft : m._imgbtnright);
    }

    private static void run(main m) {
        tap(m._imgbtnstart);
        // Allows 500 ms per stored command plus 1000 ms; with 3 commands that is 2500 ms.
        idle(500 * main._ncomandi + 1000);
    }

    private static String text(anywheresoftware.b4a.objects.LabelWrapper label) {
        return label.getObject().getText().toString();
    }

    @SuppressWarnings("deprecation")
    private static AbsoluteLayout.LayoutParams place(View v) {
        // Throws ClassCastException unless the view's parent is an AbsoluteLayout.
        return (AbsoluteLayout.LayoutParams) v.getLayoutParams();
    }

    private static void assertShipOn(main m, int x, int y) {
        // Cells are tagged "C" plus two-digit x and y; x=3, y=6 gives "C0306". The ship counts as
        // on a cell when its left and top match that cell's.
        View cell = m.layout.findViewWithTag(String.format("C%02d%02d", x, y));
        assertEquals(place(cell).x, place(m._imgobj.getObject()).x);
        assertEquals(place(cell).y, place(m._imgobj.getObject()).y);
    }

    private static ImageView slot(main m, int n) {
        // Slot 7 is tagged "imgComando07".
        return (ImageView) m.layout.findViewWithTag(String.format("imgComando%02d", n));
    }

    private static Bitmap bitmap(ImageView v) {
        // Wraps a bare ImageView so that it can reuse the wrapper's BitmapDrawable lookup.
        ImageViewWrapper w = new ImageViewWrapper();
        w.setObject(v);
        return w.getBitmap();
    }

    /** Commands from the start cell, facing up, to the only planet; row 6 never holds one. */
    private static int[] pathToPlanet() {
        // Planets are grid values 2 to 4. If there were more than one, the last one in the scan
        // would win.
        int px = 0, py = 0;
        for (int x = 1; x <= 6; x++)
            for (int y = 1; y <= 6; y++)
                if (main._grid[x][y] >= 2 && main._grid[x][y] <= 4) {
                    px = x;
                    py = y;
                }
        int dx = px - main._startx;
        List<Integer> path = new ArrayList<Integer>();
        // First turns toward the planet's column, then moves |dx| cells, then turns back to face
        // up (direction 1), then moves forward, which lowers y, from row 6 to py. With _startx 2
        // and a planet at (5,3): 3,1,1,1,2,1,1,1. When dx is 0 the right and left turns cancel
        // out.
        path.add(dx >= 0 ? 3 : 2);
        for (int i = 0; i < Math.abs(dx); i++)
            path.add(1);
        path.add(dx >= 0 ? 2 : 3);
        for (int y = 6; y > py; y--)
            path.add(1);
        return path.stream().mapToInt(Integer::intValue).toArray();
    }

    private static int[][] copy(int[][] grid) {
        // Copies each row, so later writes to main._savedgrid leave the snapshot unchanged.
        return Arrays.stream(grid).map(int[]::clone).toArray(int[][]::new);
    }

    private static int count(int from, int to) {
        // Only cells 1 to 6 on both axes are counted, with from and to inclusive.
        int n = 0;
        for (int x = 1; x <= 6; x++)
            for (int y = 1; y <= 6; y++)
                if (main._grid[x][y] >= from && main._grid[x][y] <= to)
                    n++;
        return n;
    }

    @Test
    public void startShowsNewGameBehindSplash() {
        main m = launch();
        assertEquals("Livello: 1", text(m._lbllevel));
        assertEquals("Punti: 0", text(m._lblscore));
        assertEquals(6, main._starty);
        assertEquals(1, main._grid[main._startx][6]);
        // Exactly one planet at level 1.
        assertEquals(1, count(2, 4));
        assertShipOn(m, main._startx, 6);
        assertTrue(m._imgsplash.getObject().isShown());
        assertFalse(m._imgbtnup.getObject().isEnabled());
    }

    @Test
    public void splashTapHidesItAndEnablesButtons() {
        main m = launch();
        View up = m._imgbtnup.getObject();
        long t = SystemClock.uptimeMillis();
        // Raw touch events are used because checkedPerformClick would throw on the still-disabled
        // button; the assertion shows that no command is added.
        up.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        up.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(200);
        assertEquals(0, main._ncomandi);
        tap(m._imgsplash);
        assertFalse(m._imgsplash.getObject().isShown());
        assertFalse(m._imgbanner.getObject().isShown());
        for (ImageViewWrapper b : Arrays.asList(m._imgbtnleft, m._imgbtnup, m._imgbtnright, m._imgbtnclean, m._imgbtnstart))
            assertTrue(b.getObject().isEnabled());
    }

    @Test
    public void commandButtonsAppendUpToFifty() {
        main m = startGame();
        // Checked at 50 ms and then again after another 100 ms. The pressed image shows and no
        // command is stored yet; by 150 ms the plain image is back.
        shadowOf(m._imgbtnup.getObject()).checkedPerformClick();
        idle(50);
        assertSame(m._imgup1.getBitmap(), m._imgbtnup.getBitmap());
        assertEquals(0, main._ncomandi);
        idle(100);
        assertSame(m._imgup0.getBitmap(), m._imgbtnup.getBitmap());
        program(m, 2, 3);
        assertEquals(3, main._ncomandi);
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(main._comando[1], main._comando[2], main._comando[3]));
        assertEquals(Arrays.asList("beep", "beep", "beep"), sounds);
        assertTrue(slot(m, 1).isShown());
        assertSame(m._imgpnlup0.getBitmap(), bitmap(slot(m, 1)));
        assertSame(m._imgpnlleft0.getBitmap(), bitmap(slot(m, 2)));
        assertSame(m._imgpnlright0.getBitmap(), bitmap(slot(m, 3)));
        assertFalse(slot(m, 4).isShown());
        // 48 more taps make 51 in all. Only 50 commands are stored, but all 51 taps beep.
        for (int i = 4; i <= 51; i++)
            program(m, 1);
        assertEquals(50, main._ncomandi);
        assertTrue(slot(m, 50).isShown());
        assertEquals(51, sounds.size());
    }

    @Test
    public void cleanRemovesLastCommandOrOnlyBeeps() {
        main m = startGame();
        program(m, 1, 2);
        tap(m._imgbtnclean);
        assertEquals(1, main._ncomandi);
        assertTrue(slot(m, 1).isShown());
        assertFalse(slot(m, 2).isShown());
        // After the second clean the list is empty; sounds is cleared so that only the third
        // clean's sound is checked.
        tap(m._imgbtnclean);
        sounds.clear();
        tap(m._imgbtnclean);
        assertEquals(0, main._ncomandi);
        assertEquals(Arrays.asList("beep"), sounds);
    }

    @Test
    public void longPressClearsCommandsAndReturnsShip() {
        main m = startGame();
        int[][] schema = copy(main._savedgrid);
        program(m, 3, 1);
        sounds.clear();
        // Rotate right (direction 2) and then one step right. This run neither takes a planet nor
        // faults, so the level, the stored commands and the saved schema all stay unchanged.
        run(m);
        assertEquals(Arrays.asList("rotate", "move"), sounds);
        assertShipOn(m, main._startx + 1, 6);
        assertEquals(2, main._direction);
        assertEquals(1, main._mylevel);
        assertEquals(2, main._ncomandi);
        assertTrue(Arrays.deepEquals(schema, main._savedgrid));
        // A long press both empties the program and puts the ship back on its start cell, facing
        // up with the up image.
        assertTrue(m._imgbtnclean.getObject().performLongClick());
        idle(10);
        assertEquals(0, main._ncomandi);
        assertFalse(slot(m, 1).isShown());
        assertShipOn(m, main._startx, 6);
        assertEquals(1, main._direction);
        assertSame(m._imgshipup0.getBitmap(), m._imgobj.getBitmap());
    }

    @Test
    public void runTakingEveryPlanetRaisesLevel() {
        main m = startGame();
        int[] path = pathToPlanet();
        program(m, path);
        sounds.clear();
        tap(m._imgbtnstart);
        // While running, slot 1 shows the highlighted (…1) version of its first command, and the
        // entry buttons are disabled.
        assertSame(path[0] == 3 ? m._imgpnlright1.getBitmap() : m._imgpnlleft1.getBitmap(), bitmap(slot(m, 1)));
        assertFalse(m._imgbtnup.getObject().isEnabled());
        idle(500 * path.length + 1000);
        assertTrue(m._imgbtnstart.getObject().isEnabled());
        assertEquals(Arrays.asList("planet", "level"), sounds.subList(sounds.size() - 2, sounds.size()));
        assertEquals(2, main._mylevel);
        assertEquals("Livello: 2", text(m._lbllevel));
        assertEquals("Punti: 1", text(m._lblscore));
        // The level 2 schema again holds one planet; the ship and the empty program are reset for
        // it.
        assertEquals(1, count(2, 4));
        assertEquals(0, main._ncomandi);
        assertShipOn(m, main._startx, 6);
    }

    @Test
    public void leavingTheGridDropsOneLevelAndDrawsNewSchema() {
        main m = startGame();
        main._mylevel = 3;
        // Two right turns face down (direction 3), so moving forward from row 6 leaves the grid.
        // The level drops from 3 to 2 and the direction resets to 1.
        program(m, 3, 3, 1);
        sounds.clear();
        run(m);
        assertEquals(Arrays.asList("rotate", "rotate", "fault"), sounds);
        assertEquals(2, main._mylevel);
        assertEquals("Livello: 2", text(m._lbllevel));
        assertEquals(0, main._ncomandi);
        assertEquals(1, main._direction);
    }

    @Test
    public void soundThatCannotLoadLeavesGameRunning() {
        // With no media info the shadow player cannot load the sound. The game records the
        // IllegalArgumentException in lastException and still stores the command.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> null);
        main m = startGame();
        program(m, 1);
        assertEquals(1, main._ncomandi);
        assertTrue(main.processBA.lastException instanceof IllegalArgumentException);
    }

    @Test
    public void pauseKeepsGameRecreateStartsNewOneBackCloses() {
        main m = startGame();
        program(m, 1, 2);
        int[][] schema = copy(main._savedgrid);
        BA processBA = main.processBA;
        // Pause and resume keep the commands, the schema and the level.
        controller.pause().resume();
        idle(10);
        assertEquals(2, main._ncomandi);
        assertTrue(Arrays.deepEquals(schema, main._savedgrid));
        assertEquals("Livello: 1", text(m._lbllevel));
        // Recreating gives a new main instance but keeps the same processBA. Since isFirst is now
        // false, the new activity starts from the splash with no commands, and its sounds play
        // without error.
        controller.recreate();
        idle(10);
        main again = main.mostCurrent;
        assertNotSame(m, again);
        assertSame(processBA, main.processBA);
        assertFalse(main.isFirst);
        assertEquals(0, main._ncomandi);
        assertTrue(again._imgsplash.getObject().isShown());
        sounds.clear();
        tap(again._imgsplash);
        program(again, 1);
        assertEquals(Arrays.asList("beep"), sounds);
        assertNull(main.processBA.lastException);
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void levelTableGivesPlanetsAndAliens() throws Exception {
        // Each row is {level, planets, aliens}. Level 0 gives 9 and 9, the same as level 36.
        int[][] table = {{1, 1, 0}, {3, 1, 0}, {4, 2, 0}, {6, 2, 0}, {7, 2, 1}, {9, 2, 1}, {10, 2, 2}, {12, 3, 2},
                {14, 3, 3}, {16, 4, 3}, {18, 4, 4}, {20, 5, 4}, {22, 5, 5}, {24, 6, 5}, {26, 6, 6}, {28, 7, 6},
                {30, 7, 7}, {32, 8, 7}, {34, 8, 8}, {35, 9, 8}, {36, 9, 9}, {0, 9, 9}};
        for (int[] row : table) {
            main._mylevel = row[0];
            main._setparameterslevel();
            assertEquals("planets at level " + row[0], row[1], main._nplanets);
            assertEquals("aliens at level " + row[0], row[2], main._naliens);
        }
    }

    @Test
    public void rotationsWrapAroundTheFourDirections() throws Exception {
        main m = launch();
        // From up (1), a left turn wraps to 4; a right turn goes back to 1.
        main._rotateleft();
        assertEquals(4, main._direction);
        assertSame(m._imgshipleft0.getBitmap(), m._imgobj.getBitmap());
        main._rotateright();
        assertEquals(1, main._direction);
        assertSame(m._imgshipup0.getBitmap(), m._imgobj.getBitmap());
    }

    @Test
    public void forwardOverEachEdgeIsAFault() throws Exception {
        launch();
        // Each row is {direction, x, y}, with the ship on an edge facing outward (1 up, 2 right, 3
        // down, 4 left). A fault leaves the position unchanged. _myfault is reset before each row
        // because the test only checks that it became true.
        int[][] edges = {{1, 3, 1}, {2, 6, 3}, {3, 3, 6}, {4, 1, 3}};
        for (int[] e : edges) {
            main._myfault = false;
            main._direction = e[0];
            main._currentx = e[1];
            main._currenty = e[2];
            main._goforward();
            assertTrue("direction " + e[0], main._myfault);
            assertEquals(e[1], main._currentx);
            assertEquals(e[2], main._currenty);
        }
        main._myfault = false;
        main._direction = 1;
        // From (1,3) facing up, moving forward lowers y to 2.
        main._goforward();
        assertFalse(main._myfault);
        assertEquals(2, main._currenty);
    }

    @Test
    public void enteringAnAlienIsAFaultAndLevelStaysAtLeastOne() {
        main m = startGame();
        // The alien (5) is written to both _grid and _savedgrid on the cell above the start.
        main._grid[main._startx][5] = main._savedgrid[main._startx][5] = 5;
        program(m, 1);
        sounds.clear();
        run(m);
        // The move sound plays before the fault. The level stays at 1 instead of dropping to 0.
        assertEquals(Arrays.asList("move", "fault"), sounds);
        assertEquals(1, main._mylevel);
        assertEquals(0, main._ncomandi);
    }

    @Test
    public void aliensOnlyOnTheSchemasMarkedCells() throws Exception {
        launch();
        List<List<String>> schemas = new ArrayList<List<String>>();
        // Five schemas, each listing its marked cells as "xy" pairs; the aliens of each draw must
        // all fall within one of them.
        for (String marked : new String[] {"31 51 61 22 32 52 53 14 34 54 15 35 45 55",
                "51 61 22 32 52 33 24 34 54 15 25 35 55 65", "22 32 42 52 43 53 14 24 44 54 15 25 45 55 65",
                "21 22 42 52 43 53 14 24 44 15 25 45 55 65", "21 31 32 42 23 33 43 53 54 25 35 45 55"})
            schemas.add(Arrays.asList(marked.split(" ")));
        // Level 36 asks for 9 aliens and 9 planets; ten draws test that the randomness stays
        // within the schemas.
        main._mylevel = 36;
        main._setparameterslevel();
        for (int n = 0; n < 10; n++) {
            main._newschema();
            List<String> aliens = new ArrayList<String>();
            for (int x = 1; x <= 6; x++)
                for (int y = 1; y <= 6; y++)
                    if (main._grid[x][y] == 5)
                        aliens.add("" + x + y);
            assertEquals(9, aliens.size());
            assertTrue(aliens.toString(), schemas.stream().anyMatch(s -> s.containsAll(aliens)));
            assertEquals(9, count(2, 4));
        }
    }

    @Test
    public void faultAfterAPlanetStillDropsTheLevel() throws Exception {
        main m = startGame();
        main._mylevel = 4;
        main._setparameterslevel();
        main._newschema();
        main._grid[main._startx][5] = main._savedgrid[main._startx][5] = 2;
        // The ship moves onto the planet, turns to face down, returns to row 6 and then leaves the
        // grid. The fault drops the level from 4 to 3, and the planet adds no point.
        program(m, 1, 3, 3, 1, 1);
        run(m);
        assertEquals(3, main._mylevel);
        assertEquals("Punti: 0", text(m._lblscore));
    }
}
