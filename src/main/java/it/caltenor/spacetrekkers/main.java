/*
 * Runs a grid puzzle in which the player queues up to 50 moves (forward, turn left, turn right),
 * then watches a ship carry them out across a 6 by 6 board, collecting planets and avoiding aliens
 * and the board's edge. The lifecycle methods create one process-wide BA runtime and one BA per
 * instance, wait for the first layout pass, and then raise named events such as activity_create,
 * activity_resume and activity_pause. Game state lives in static fields shared by every method and
 * by the resumable classes, while view wrappers are instance fields reached through mostCurrent. A
 * level is built by _newschema and the queue is filled by the button handlers.
 * ResumableSub_EsegueComandi plays the queue back, yielding with Sleep between steps, and then
 * moves the level up or down.
 */
package it.caltenor.spacetrekkers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance whose layout and views the static game methods use. It is set in onCreate and
	 * onResume and cleared in onPause, so it is null while no instance is in the foreground, which
	 * is what isAnyActivityVisible reports.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the content layout has a non-zero width. onCreate clears it, so
	 * each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first instance finishes its create event. It decides whether onCreate builds
	 * processBA, and it is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that process globals run once per process, even though
     * afterFirstLayout runs for every instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created only by the first onCreate. Every later instance, event raise
	 * and hook goes through it, so it outlives any single activity.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime built in afterFirstLayout. It stays null until the first layout pass,
     * which lets onResume tell an instance's first resume from later ones.
     */
    BA activityBA;
    /**
     * Null until afterFirstLayout has run; onPause returns early while it is still null.
     */
    ActivityWrapper _activity;
    /**
     * Items collected through addMenuItem and turned into real menu entries by
     * onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weakly held instance that paused without finishing. The next onCreate finishes it if it is
     * still alive and is not the new instance, so older instances do not pile up.
     */
    public static WeakReference<Activity> previousOne;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first instance in the process builds the shared runtime and loads its hook subs.
        // Later instances reuse that runtime and instead close the instance left over from an
        // earlier pause.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "it.caltenor.spacetrekkers", "it.caltenor.spacetrekkers.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, so the no-title feature and the
        // fullscreen flag are set before the layout is attached.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Clears the shared link to the previous per-instance runtime; afterFirstLayout then
        // points it at this instance's runtime.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Layout-dependent work waits until the content view has been measured. The poller is
        // posted here only when startFromActivity returns true, and wl is also passed to that
        // call.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * Polls every 5 ms until the current instance's layout has a non-zero width, then pins the
     * layout params to the measured size and runs afterFirstLayout once. It stops without doing
     * anything if the layout was already handled or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured height and width into the layout params before any views are
            // created in afterFirstLayout.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Works only for the current instance. It builds activityBA, registers it weakly on the shared
     * runtime, resets view id numbering and runs the globals. It then raises activity_create
     * followed by activity_resume, because onResume skips the resume event while activityBA is
     * still null.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "it.caltenor.spacetrekkers", "it.caltenor.spacetrekkers.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime receives extra SHELL and CREATE events before the normal ones,
        // and the activity wrapper is rebuilt for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			
			processBA.raiseEvent2(null, true, "CREATE", true, "it.caltenor.spacetrekkers.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run once per process, but globals run for every instance, so each create
        // starts with fresh view wrappers and freshly allocated game arrays.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared only after the create event, so activity_create receives true exactly
		// once per process.
		isFirst = false;
		// Rechecks mostCurrent because another instance may have become current while the create
		// event ran; in that case the resume event is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On Honeycomb and later, invalidateOptionsMenu is called through reflection so the menu
        // is rebuilt with any items added during the create event.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
	try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
				}
		}
    }

	/**
	 * Creates the list on first use. Duplicates are kept, and each one becomes its own menu entry.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when an activity_actionbarhomeclick sub exists. An
	 * oncreateoptionsmenu hook that returns true takes over completely. Otherwise one entry is
	 * added per collected item, and with no items the method returns false, so no menu is shown.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		
		super.onCreateOptionsMenu(menu);
	        try {
                if (processBA.subExists("activity_actionbarhomeclick")) {
                    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
                }
            } catch (Exception e) {
            	e.printStackTrace();
            }
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // setShowAsAction is also invoked through reflection; it places the item in
                    // the action bar only when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul before the listener is built. For example, an
			// item whose event name is Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 
/**
 * Handles only the home button, raising its event without checking that the sub exists. Other
 * items are consumed earlier by their own click listeners, which return true, and anything else
 * falls through to the default handling.
 */
@Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true so the menu stays shown; the hook can only adjust the menu, not veto it.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * Raises the focus event only when a matching sub exists.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises <eventName>_click through the UI-thread path, with the item title as the sender, and
	 * always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Three-state caches: null until the first key event, then whether the keypress or keyup sub
	 * exists. This way subExists is asked once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * A hook that returns true consumes the key. With a keypress sub present, Back on API 18 and
	 * later is consumed at once, and its event runs on a later handler turn. Other keys are
	 * handled inline and go to the default handling if the sub returns false. Without a sub, every
	 * key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result on Back
		 * finishes the activity here, which also covers the posted path where the return value is
		 * ignored. Any other key with a false result returns false, so onKeyDown passes it on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Same pattern as onKeyDown for key-up: a hook can consume the key, and with an activity_keyup
	 * sub a null or true result consumes it. A false result lets the default handling run.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
        return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so that later getIntent calls return it, then runs the hook.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * If the instance never reached afterFirstLayout, only the platform call runs. Otherwise it
     * dismisses any open message box, raises activity_pause with whether the activity is
     * finishing, marks the runtime paused and clears mostCurrent. Clearing mostCurrent makes
     * pending ResumeMessage and WaitForLayout callbacks for this instance do nothing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // An instance that pauses without finishing is remembered so that a later onCreate can
        // close it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the remembered instance, whichever one it is.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * The first resume of an instance is raised from afterFirstLayout. Later resumes, when
     * activityBA already exists, are posted as a ResumeMessage, so activity_resume runs after this
     * lifecycle call returns.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { 
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its activity weakly and raises activity_resume only if that activity is still current
     * when the message runs, so a pause in between cancels the event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The runtime receives the full result, including the intent, before the hook runs; the
        // hook receives only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event on every create; see _globals for what it resets.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult event per permission, pairing its name with whether the
     * grantResults entry at the same index is PERMISSION_GRANTED. The two arrays are read with the
     * same index, and an empty request raises nothing.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }
    /**
     * Runs this activity's and the starter's process globals. A checked exception is rethrown
     * unchecked, and because the flag is set before the calls, a failed run is not retried.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
                starter._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Column and row of the ship's cell, each in 1 to 6. Moving up lowers the row, and row 6 is where
 * the ship starts.
 */
public static int _currentx = 0;
public static int _currenty = 0;
/**
 * Cell the ship left on its last forward step; _move animates from here to the current cell.
 */
public static int _prevx = 0;
public static int _prevy = 0;
/**
 * Start cell chosen by _newschema: column 1 to 5, row always 6.
 */
public static int _startx = 0;
public static int _starty = 0;
/**
 * Heading, kept in 1 to 4 by the rotate methods and stored by _setdirection.
 */
public static int _direction = 0;
/**
 * Indexed [x][y] from 1 to 6; index 0 of each dimension is allocated but never read. Besides the
 * values 0 to 5 used in play, cells hold 100 for a moment while _newschema places aliens.
 */
public static int[][] _grid = null;
/**
 * Copy of the level's layout as built, read back by _restoregrid.
 */
public static int[][] _savedgrid = null;
/**
 * Queued commands in slots 1 to _ncomandi, with at most 50. Slot 0 is unused, and
 * _updatepnlcomandi zeroes every slot above the count.
 */
public static int[] _comando = null;
public static int _ncomandi = 0;
/**
 * Planets collected in the current run only. It is added to _totscore when a level is completed.
 */
public static int _score = 0;
/**
 * Set by a move off the board or by entering an alien cell; it ends the run early.
 */
public static boolean _myfault = false;
/**
 * Current level. The run resets it to 1 whenever a fault would take it to 0.
 */
public static int _mylevel = 0;
/**
 * Planet and alien counts for the current level, set by _setparameterslevel.
 */
public static int _nplanets = 0;
public static int _naliens = 0;
/**
 * Running total shown in the score label; a fault leaves it unchanged.
 */
public static int _totscore = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview10 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview11 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview12 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview13 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview14 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview15 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview16 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview17 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview18 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview19 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview20 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview21 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview22 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview23 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview24 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview25 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview26 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview27 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview28 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview29 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview30 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview31 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview32 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview33 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview34 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview35 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview36 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview37 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview38 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview39 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview40 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview41 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview42 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview43 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview44 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview45 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview46 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview47 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview48 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview49 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview5 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview6 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview7 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview8 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview9 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgbackground = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgbtnclean = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgbtnleft = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgbtnright = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgbtnstart = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgbtnup = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0101 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0102 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0103 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0104 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0105 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0106 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0201 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0202 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0203 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0204 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0205 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0206 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0301 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0302 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0303 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0304 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0305 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0306 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0401 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0402 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0403 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0404 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0405 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0406 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0501 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0502 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0503 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0504 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0505 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0506 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0601 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0602 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0603 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0604 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0605 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcella0606 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgclean0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgclean1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcomando01 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgelement0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgelement1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgelement2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgelement3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgelement4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgelement5 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgguida = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgleft0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgleft1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgobj = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpnlback = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpnlleft0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpnlleft1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpnlright0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpnlright1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpnlup0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpnlup1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgright0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgright1 = null;
/**
 * Working images that _setdirection fills with the idle (0) and moving (1) ship pictures for the
 * current heading; _move and _setdirection copy them onto _imgobj.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imgshipcurrent0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgshipcurrent1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgshipdown0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgshipdown1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgshipleft0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgshipleft1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgshipright0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgshipright1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgshipup0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgshipup1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstart0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstart1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgup0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgup1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllevel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgsplash = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore = null;
/**
 * A single media player reused for every sound; each _playmp3 call loads a new file into it.
 */
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mediaplayersuoni = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgbanner = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpannello = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgtitle = null;
public it.caltenor.spacetrekkers.starter _starter = null;
/**
 * Re-enables the five control buttons. Every button handler calls it on its last step, and a run
 * calls it when it ends.
 */
public static String  _abilitacomandi() throws Exception{
mostCurrent._imgbtnleft.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgbtnup.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgbtnright.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgbtnclean.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgbtnstart.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * _rescale must run right after the layout loads and before _newgame, because _newgame places the
 * ship by reading cell positions that must already be scaled. The splash stays up with the buttons
 * disabled until it is tapped.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lytMain",mostCurrent.activityBA);
// _globals gives every activity instance a new media player, so every create initializes it.
mostCurrent._mediaplayersuoni.Initialize();
_rescale();
_setdirection(1);
_newgame();
_disabilitacomandi();
mostCurrent._imgsplash.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Disables the five control buttons so that no command or run can start while a handler or run is
 * in progress.
 */
public static String  _disabilitacomandi() throws Exception{
mostCurrent._imgbtnleft.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgbtnup.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgbtnright.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgbtnclean.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgbtnstart.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts the run and returns when the run reaches its first Sleep; the rest continues on later
 * message-loop turns.
 */
public static void  _eseguecomandi() throws Exception{
ResumableSub_EsegueComandi rsub = new ResumableSub_EsegueComandi(null);
rsub.resume(processBA, null);
}
// Runs the queued commands one at a time, highlighting each panel entry while it executes.
public static class ResumableSub_EsegueComandi extends BA.ResumableSub {
/**
 * parent is null at every creation site shown. Every member read through it is static, so Java
 * resolves the access on the class and no null dereference happens; instance members must not be
 * reached through parent.
 */
public ResumableSub_EsegueComandi(it.caltenor.spacetrekkers.main parent) {
this.parent = parent;
}
it.caltenor.spacetrekkers.main parent;
int _i = 0;
int _j = 0;
String _mytag = "";
boolean _flok = false;
anywheresoftware.b4a.objects.ImageViewWrapper _myimg = null;
int _mydirection = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _mywv = null;
anywheresoftware.b4a.BA.IterableList views;
int viewIndex;
int viewCount;
/**
 * Loop bounds for the command loop and the two spin loops. They are kept as fields because the
 * loops must survive each Sleep.
 */
int step9;
int limit9;
int step29;
int limit29;
int step37;
int limit37;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Every run starts from the start cell facing up, with score and fault cleared. The grid keeps
// whatever _updatevisiblegrid(true) restored before the call.
case 0:
this.state = 1;
_i = 0;
_j = 0;
_mytag = "";
_flok = false;
_myimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mydirection = 0;
parent._myfault = anywheresoftware.b4a.keywords.Common.False;
parent._setdirection(1);
parent._score = 0;
parent._currentx = parent._startx;
parent._currenty = parent._starty;
parent.mostCurrent._imgobj.setTop((int) (parent._getparmbytag("C"+anywheresoftware.b4a.keywords.Common.NumberFormat(parent._currentx,2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(parent._currenty,2,0),"Top")));
parent.mostCurrent._imgobj.setLeft((int) (parent._getparmbytag("C"+anywheresoftware.b4a.keywords.Common.NumberFormat(parent._currentx,2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(parent._currenty,2,0),"Left")));
break;

// With _ncomandi at 0 the loop test fails at once. The end checks then see a score of 0, which
// never equals a level's planet count (at least 1), so the run only re-enables the buttons.
case 1:
this.state = 66;
step9 = 1;
limit9 = parent._ncomandi;
_i = 1;
this.state = 87;
break;

// Panel entries are tagged imgComando plus a two-digit index; for example, command 7 is
// imgComando07.
case 3:
this.state = 4;
_mytag = "imgComando"+anywheresoftware.b4a.keywords.Common.NumberFormat(_i,2,0);
_flok = anywheresoftware.b4a.keywords.Common.False;
break;

// Scans every view recursively for that tag. If none matches, _flok stays false and the command
// still runs, only without panel highlighting.
case 4:
this.state = 11;
_mywv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
views = parent.mostCurrent._activity.GetAllViewsRecursive();
viewIndex = 0;
viewCount = views.getSize();
this.state = 89;
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
if (_mywv.getTag().equals(_mytag)) { 
this.state = 9;
}
break;

// The first match wins: the scan stops here and goes on to the highlight step.
case 9:
this.state = 10;
_myimg.setObject((ImageView)(_mywv.getObject()));
_flok = anywheresoftware.b4a.keywords.Common.True;
this.state = 11;
break;

case 10:
this.state = 90;
break;

case 11:
this.state = 22;
if (_flok) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 21;
// Each comando entry is 1 = forward, 2 = rotate left, 3 = rotate right;
// any other value leaves the panel image and the ship unchanged but still costs the 500 ms
// pause.
switch (parent._comando[_i]) {
case 1: {
this.state = 16;
 break; }
case 2: {
this.state = 18;
 break; }
case 3: {
this.state = 20;
 break; }
}
break;

// The 1-suffixed panel images mark the entry being executed; after the pause, state 33 puts back
// the 0-suffixed versions.
case 16:
this.state = 21;
_myimg.setBitmap(parent.mostCurrent._imgpnlup1.getBitmap());
break;

case 18:
this.state = 21;
_myimg.setBitmap(parent.mostCurrent._imgpnlleft1.getBitmap());
break;

case 20:
this.state = 21;
_myimg.setBitmap(parent.mostCurrent._imgpnlright1.getBitmap());
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 29;
switch (parent._comando[_i]) {
case 1: {
this.state = 24;
 break; }
case 2: {
this.state = 26;
 break; }
case 3: {
this.state = 28;
 break; }
}
break;

// _goforward starts the slide animation but does not wait for it; the 500 ms pause that follows
// gives it time to finish.
case 24:
this.state = 29;
parent._goforward();
break;

case 26:
this.state = 29;
parent._rotateleft();
break;

case 28:
this.state = 29;
parent._rotateright();
break;

case 29:
this.state = 30;
// Every command, turns included, takes this 500 ms pause before the current cell is checked.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,500);
this.state = 91;
return;
case 91:
this.state = 30;
break;

case 30:
this.state = 41;
if (_flok) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
break;

case 33:
this.state = 40;
switch (parent._comando[_i]) {
case 1: {
this.state = 35;
 break; }
case 2: {
this.state = 37;
 break; }
case 3: {
this.state = 39;
 break; }
}
break;

case 35:
this.state = 40;
_myimg.setBitmap(parent.mostCurrent._imgpnlup0.getBitmap());
break;

case 37:
this.state = 40;
_myimg.setBitmap(parent.mostCurrent._imgpnlleft0.getBitmap());
break;

case 39:
this.state = 40;
_myimg.setBitmap(parent.mostCurrent._imgpnlright0.getBitmap());
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 54;
// A fault from leaving the board skips the cell check, so the cell the ship was clamped back to is
// not inspected.
if (parent._myfault==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 43;
}
break;

case 43:
this.state = 44;
break;

case 44:
// 0 = empty, 1 = start, 2..4 = planets, 5 = alien
this.state = 53;
switch (parent._grid[parent._currentx][parent._currenty]) {
case 0: {
this.state = 46;
 break; }
case 1: {
this.state = 48;
 break; }
case 2: 
case 3: 
case 4: {
this.state = 50;
 break; }
case 5: {
this.state = 52;
 break; }
}
break;

case 46:
this.state = 53;
break;

case 48:
this.state = 53;
break;

// The planet is cleared in _grid only, not in _savedgrid, and the redraw passes false so the
// emptied cell shows. The run then pauses 435 ms after the pickup sound.
case 50:
this.state = 53;
parent._score = parent._score+1;
parent._grid[parent._currentx][parent._currenty] = 0;
_updatevisiblegrid(anywheresoftware.b4a.keywords.Common.False);
_playmp3("planet.mp3");
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,435);
this.state = 92;
return;
case 92:
this.state = 53;
break;

case 52:
this.state = 53;
// Entering an alien cell is a fault; the slide onto the alien cell has already been started.
parent._myfault = anywheresoftware.b4a.keywords.Common.True;
break;

case 53:
this.state = 54;
break;

// A fault ends the command loop at once, and so does collecting the last planet, so no later
// command runs. For example, with 2 planets and 10 commands, if the second planet is reached on
// command 4, commands 5 to 10 are skipped.
case 54:
this.state = 59;
if (parent._myfault) { 
this.state = 56;
}
break;

case 56:
this.state = 66;
break;

case 59:
this.state = 60;
break;

case 60:
this.state = 65;
if (parent._score==parent._nplanets) { 
this.state = 62;
}
break;

case 62:
this.state = 66;
break;

case 65:
this.state = 88;
break;

case 66:
this.state = 83;
if (parent._myfault) { 
this.state = 68;
}
break;

case 68:
this.state = 69;
_playmp3("fault.mp3");
// The heading is saved because the spin below calls _setdirection, which overwrites _direction.
_mydirection = parent._direction;
break;

case 69:
// spin the ship a few times before going back one level
this.state = 76;
// Five rounds of headings 1 to 4 with 3 ms waits show 20 frames of spinning before the saved
// heading is restored.
step29 = 1;
limit29 = 5;
_j = 1;
this.state = 93;
break;

case 71:
this.state = 72;
break;

case 72:
this.state = 75;
step37 = 1;
limit37 = 4;
_i = 1;
this.state = 95;
break;

case 74:
this.state = 96;
parent._setdirection(_i);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,3);
this.state = 97;
return;
case 97:
this.state = 96;
break;

case 75:
this.state = 94;
break;

case 76:
this.state = 77;
parent._direction = _mydirection;
parent._setdirection(parent._direction);
// After a fault the level drops by one but not below 1 (a fault at level 1 stays at 1), and a new
// random layout is built; _totscore keeps its value.
parent._mylevel = parent._mylevel-1;
break;

case 77:
this.state = 82;
if (parent._mylevel==0) { 
this.state = 79;
}
break;

case 79:
this.state = 82;
parent._mylevel = 1;
break;

case 82:
this.state = 83;
_setparameterslevel();
_newschema();
break;

case 83:
this.state = 86;
// A run that ends without a fault and without every planet simply stops; the player keeps the same
// schema. After a fault, _nplanets is already the lower level's count, so it must not be compared.
if (parent._myfault==anywheresoftware.b4a.keywords.Common.False && parent._score==parent._nplanets) { 
this.state = 85;
}
break;

case 85:
this.state = 86;
// The run's score is added to the total before _newschema runs, so the labels it sets show the new
// level and the new total.
_playmp3("level.mp3");
parent._mylevel = parent._mylevel+1;
parent._totscore = parent._totscore+parent._score;
_setparameterslevel();
_newschema();
break;

// Every run ends here, however it finished, and re-enables the buttons that _imgbtnstart_click
// disabled.
case 86:
this.state = -1;
_abilitacomandi();
break;

case 87:
this.state = 66;
// Loop test for the commands: with step9 fixed at 1, the loop continues while _i is at most
// _ncomandi.
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 3;
break;

case 88:
this.state = 87;
_i = _i + step9;
break;

case 89:
// Advances the view scan. When every view has been seen without a match, the run reaches state 11
// with _flok still false.
this.state = 11;
if (viewIndex < viewCount) { 
this.state = 6;
_mywv.setObject((View)(views.Get(viewIndex)));
}
break;

case 90:
this.state = 89;
viewIndex++;
break;

case 93:
this.state = 76;
// Outer spin loop, five rounds; when done, state 76 restores the heading and lowers the level.
if ((step29 > 0 && _j <= limit29) || (step29 < 0 && _j >= limit29)) this.state = 71;
break;

case 94:
this.state = 93;
_j = _j + step29;
break;

case 95:
this.state = 75;
// Inner spin loop over headings 1 to 4.
if ((step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37)) this.state = 74;
break;

case 96:
this.state = 95;
_i = _i + step37;
break;

            }
        }
    }
}
/**
 * Returns the Left or Top of the first view whose tag equals _mytag, looking only at the views
 * GetView reaches by index, not nested ones. It returns 0 when no view matches or when _par is
 * neither Left nor Top. For example, tag C0306 with Top gives the top of the board cell at column
 * 3, row 6.
 */
public static long  _getparmbytag(String _mytag,String _par) throws Exception{
ConcreteViewWrapper _wv = null;
int _i = 0;
_wv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step2 = 1;
final int limit2 = mostCurrent._activity.getNumberOfViews()-1;
_i = 0;
for (;_i <= limit2 ;_i = _i + step2 ) {
_wv.setObject(mostCurrent._activity.GetView(_i).getObject());
if (_wv.getTag().equals(_mytag)) { 
switch (BA.switchObjectToInt(_par,"Left","Top")) {
case 0: {
if (true) return _wv.getLeft();
 break; }
case 1: {
if (true) return _wv.getTop();
 break; }
}
;
// The search stops at the first tag match even when _par matched neither case, and then falls
// through to return 0.
if (true) break;
 };
 }
};
return 0L;
}
/**
 * Resets all game statics and allocates new wrappers on the current instance. Arrays get one extra
 * slot per dimension so that 1-based indices up to 6 and up to 50 fit.
 */
public static String  _globals() throws Exception{
_currentx = 0;
_currenty = 0;
_prevx = 0;
_prevy = 0;
_startx = 0;
_starty = 0;
_direction = 0;
// Seven by seven, so indices 1 to 6 fit; row and column 0 stay 0.
_grid = new int[7][];
{
int d0 = _grid.length;
for (int i0 = 0;i0 < d0;i0++) {
_grid[i0] = new int[7];
}
}
;
_savedgrid = new int[7][];
{
int d0 = _savedgrid.length;
for (int i0 = 0;i0 < d0;i0++) {
_savedgrid[i0] = new int[7];
}
}
;
// 51 slots, so commands 1 to 50 fit.
_comando = new int[51];
;
_ncomandi = 0;
_score = 0;
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._imageview10 = new ImageViewWrapper();
mostCurrent._imageview11 = new ImageViewWrapper();
mostCurrent._imageview12 = new ImageViewWrapper();
mostCurrent._imageview13 = new ImageViewWrapper();
mostCurrent._imageview14 = new ImageViewWrapper();
mostCurrent._imageview15 = new ImageViewWrapper();
mostCurrent._imageview16 = new ImageViewWrapper();
mostCurrent._imageview17 = new ImageViewWrapper();
mostCurrent._imageview18 = new ImageViewWrapper();
mostCurrent._imageview19 = new ImageViewWrapper();
mostCurrent._imageview2 = new ImageViewWrapper();
mostCurrent._imageview20 = new ImageViewWrapper();
mostCurrent._imageview21 = new ImageViewWrapper();
mostCurrent._imageview22 = new ImageViewWrapper();
mostCurrent._imageview23 = new ImageViewWrapper();
mostCurrent._imageview24 = new ImageViewWrapper();
mostCurrent._imageview25 = new ImageViewWrapper();
mostCurrent._imageview26 = new ImageViewWrapper();
mostCurrent._imageview27 = new ImageViewWrapper();
mostCurrent._imageview28 = new ImageViewWrapper();
mostCurrent._imageview29 = new ImageViewWrapper();
mostCurrent._imageview3 = new ImageViewWrapper();
mostCurrent._imageview30 = new ImageViewWrapper();
mostCurrent._imageview31 = new ImageViewWrapper();
mostCurrent._imageview32 = new ImageViewWrapper();
mostCurrent._imageview33 = new ImageViewWrapper();
mostCurrent._imageview34 = new ImageViewWrapper();
mostCurrent._imageview35 = new ImageViewWrapper();
mostCurrent._imageview36 = new ImageViewWrapper();
mostCurrent._imageview37 = new ImageViewWrapper();
mostCurrent._imageview38 = new ImageViewWrapper();
mostCurrent._imageview39 = new ImageViewWrapper();
mostCurrent._imageview4 = new ImageViewWrapper();
mostCurrent._imageview40 = new ImageViewWrapper();
mostCurrent._imageview41 = new ImageViewWrapper();
mostCurrent._imageview42 = new ImageViewWrapper();
mostCurrent._imageview43 = new ImageViewWrapper();
mostCurrent._imageview44 = new ImageViewWrapper();
mostCurrent._imageview45 = new ImageViewWrapper();
mostCurrent._imageview46 = new ImageViewWrapper();
mostCurrent._imageview47 = new ImageViewWrapper();
mostCurrent._imageview48 = new ImageViewWrapper();
mostCurrent._imageview49 = new ImageViewWrapper();
mostCurrent._imageview5 = new ImageViewWrapper();
mostCurrent._imageview6 = new ImageViewWrapper();
mostCurrent._imageview7 = new ImageViewWrapper();
mostCurrent._imageview8 = new ImageViewWrapper();
mostCurrent._imageview9 = new ImageViewWrapper();
mostCurrent._imgbackground = new ImageViewWrapper();
mostCurrent._imgbtnclean = new ImageViewWrapper();
mostCurrent._imgbtnleft = new ImageViewWrapper();
mostCurrent._imgbtnright = new ImageViewWrapper();
mostCurrent._imgbtnstart = new ImageViewWrapper();
mostCurrent._imgbtnup = new ImageViewWrapper();
mostCurrent._imgcella0101 = new ImageViewWrapper();
mostCurrent._imgcella0102 = new ImageViewWrapper();
mostCurrent._imgcella0103 = new ImageViewWrapper();
mostCurrent._imgcella0104 = new ImageViewWrapper();
mostCurrent._imgcella0105 = new ImageViewWrapper();
mostCurrent._imgcella0106 = new ImageViewWrapper();
mostCurrent._imgcella0201 = new ImageViewWrapper();
mostCurrent._imgcella0202 = new ImageViewWrapper();
mostCurrent._imgcella0203 = new ImageViewWrapper();
mostCurrent._imgcella0204 = new ImageViewWrapper();
mostCurrent._imgcella0205 = new ImageViewWrapper();
mostCurrent._imgcella0206 = new ImageViewWrapper();
mostCurrent._imgcella0301 = new ImageViewWrapper();
mostCurrent._imgcella0302 = new ImageViewWrapper();
mostCurrent._imgcella0303 = new ImageViewWrapper();
mostCurrent._imgcella0304 = new ImageViewWrapper();
mostCurrent._imgcella0305 = new ImageViewWrapper();
mostCurrent._imgcella0306 = new ImageViewWrapper();
mostCurrent._imgcella0401 = new ImageViewWrapper();
mostCurrent._imgcella0402 = new ImageViewWrapper();
mostCurrent._imgcella0403 = new ImageViewWrapper();
mostCurrent._imgcella0404 = new ImageViewWrapper();
mostCurrent._imgcella0405 = new ImageViewWrapper();
mostCurrent._imgcella0406 = new ImageViewWrapper();
mostCurrent._imgcella0501 = new ImageViewWrapper();
mostCurrent._imgcella0502 = new ImageViewWrapper();
mostCurrent._imgcella0503 = new ImageViewWrapper();
mostCurrent._imgcella0504 = new ImageViewWrapper();
mostCurrent._imgcella0505 = new ImageViewWrapper();
mostCurrent._imgcella0506 = new ImageViewWrapper();
mostCurrent._imgcella0601 = new ImageViewWrapper();
mostCurrent._imgcella0602 = new ImageViewWrapper();
mostCurrent._imgcella0603 = new ImageViewWrapper();
mostCurrent._imgcella0604 = new ImageViewWrapper();
mostCurrent._imgcella0605 = new ImageViewWrapper();
mostCurrent._imgcella0606 = new ImageViewWrapper();
mostCurrent._imgclean0 = new ImageViewWrapper();
mostCurrent._imgclean1 = new ImageViewWrapper();
mostCurrent._imgcomando01 = new ImageViewWrapper();
mostCurrent._imgelement0 = new ImageViewWrapper();
mostCurrent._imgelement1 = new ImageViewWrapper();
mostCurrent._imgelement2 = new ImageViewWrapper();
mostCurrent._imgelement3 = new ImageViewWrapper();
mostCurrent._imgelement4 = new ImageViewWrapper();
mostCurrent._imgelement5 = new ImageViewWrapper();
mostCurrent._imgguida = new ImageViewWrapper();
mostCurrent._imgleft0 = new ImageViewWrapper();
mostCurrent._imgleft1 = new ImageViewWrapper();
mostCurrent._imgobj = new ImageViewWrapper();
mostCurrent._imgpnlback = new ImageViewWrapper();
mostCurrent._imgpnlleft0 = new ImageViewWrapper();
mostCurrent._imgpnlleft1 = new ImageViewWrapper();
mostCurrent._imgpnlright0 = new ImageViewWrapper();
mostCurrent._imgpnlright1 = new ImageViewWrapper();
mostCurrent._imgpnlup0 = new ImageViewWrapper();
mostCurrent._imgpnlup1 = new ImageViewWrapper();
mostCurrent._imgright0 = new ImageViewWrapper();
mostCurrent._imgright1 = new ImageViewWrapper();
mostCurrent._imgshipcurrent0 = new ImageViewWrapper();
mostCurrent._imgshipcurrent1 = new ImageViewWrapper();
mostCurrent._imgshipdown0 = new ImageViewWrapper();
mostCurrent._imgshipdown1 = new ImageViewWrapper();
mostCurrent._imgshipleft0 = new ImageViewWrapper();
mostCurrent._imgshipleft1 = new ImageViewWrapper();
mostCurrent._imgshipright0 = new ImageViewWrapper();
mostCurrent._imgshipright1 = new ImageViewWrapper();
mostCurrent._imgshipup0 = new ImageViewWrapper();
mostCurrent._imgshipup1 = new ImageViewWrapper();
mostCurrent._imgstart0 = new ImageViewWrapper();
mostCurrent._imgstart1 = new ImageViewWrapper();
mostCurrent._imgup0 = new ImageViewWrapper();
mostCurrent._imgup1 = new ImageViewWrapper();
_myfault = false;
_mylevel = 0;
_nplanets = 0;
_naliens = 0;
mostCurrent._lbllevel = new LabelWrapper();
mostCurrent._imgsplash = new ImageViewWrapper();
mostCurrent._webview1 = new WebViewWrapper();
_totscore = 0;
mostCurrent._lblscore = new LabelWrapper();
mostCurrent._mediaplayersuoni = new MediaPlayerWrapper();
mostCurrent._imgbanner = new ImageViewWrapper();
mostCurrent._imgpannello = new ImageViewWrapper();
mostCurrent._imgtitle = new ImageViewWrapper();
return "";
}
/**
 * Records the old cell and moves one cell along the heading. If the move leaves the board, the
 * coordinate is put back on the edge and a fault is flagged without any animation. For example,
 * facing right at column 6, x becomes 7, is reset to 6, and _myfault is set.
 */
public static String  _goforward() throws Exception{
_prevx = _currentx;
_prevy = _currenty;
// 1 = up, 2 = right, 3 = down, 4 = left; leaving the 6x6 grid is a fault
switch (_direction) {
case 1: {
_currenty = _currenty-1;
if (_currenty==0) { 
_currenty = 1;
_myfault = anywheresoftware.b4a.keywords.Common.True;};
 break; }
case 2: {
_currentx = _currentx+1;
if (_currentx==7) { 
_currentx = 6;
_myfault = anywheresoftware.b4a.keywords.Common.True;};
 break; }
case 3: {
_currenty = _currenty+1;
if (_currenty==7) { 
_currenty = 6;
_myfault = anywheresoftware.b4a.keywords.Common.True;};
 break; }
case 4: {
_currentx = _currentx-1;
if (_currentx==0) { 
_currentx = 1;
_myfault = anywheresoftware.b4a.keywords.Common.True;};
 break; }
}
;
// Only a move that stays on the board is animated.
if (anywheresoftware.b4a.keywords.Common.Not(_myfault)) { 
_move();};
return "";
}
/**
 * Uses the same press pattern as the command buttons: disable, show the pressed image, wait 100
 * ms, act, restore the image, re-enable.
 */
public static void  _imgbtnclean_click() throws Exception{
ResumableSub_imgBtnClean_Click rsub = new ResumableSub_imgBtnClean_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_imgBtnClean_Click extends BA.ResumableSub {
public ResumableSub_imgBtnClean_Click(it.caltenor.spacetrekkers.main parent) {
this.parent = parent;
}
it.caltenor.spacetrekkers.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_disabilitacomandi();
parent.mostCurrent._imgbtnclean.setBitmap(parent.mostCurrent._imgclean1.getBitmap());
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,100);
this.state = 7;
return;
case 7:
this.state = 1;
break;

case 1:
this.state = 6;
if (parent._ncomandi>0) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
// Drops only the last command. Its slot keeps its value until _updatepnlcomandi zeroes every slot
// above the new count.
parent._ncomandi = parent._ncomandi-1;
break;

case 6:
this.state = -1;
_playmp3("beep.mp3");
_updatepnlcomandi();
parent.mostCurrent._imgbtnclean.setBitmap(parent.mostCurrent._imgclean0.getBitmap());
// Redrawing with restore brings back planets collected by an earlier run; the ship is not moved
// back here.
_updatevisiblegrid(anywheresoftware.b4a.keywords.Common.True);
_abilitacomandi();
break;

            }
        }
    }
}
/**
 * Clears the whole queue and returns the ship to the start cell facing up. Unlike _reset, it
 * leaves the array contents alone, but _updatepnlcomandi zeroes them because _ncomandi is now 0.
 */
public static String  _imgbtnclean_longclick() throws Exception{
_disabilitacomandi();
_ncomandi = 0;
_setdirection(1);
_currentx = _startx;
_currenty = _starty;
mostCurrent._imgobj.setTop((int) (_getparmbytag("C"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currentx,2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(_currenty,2,0),"Top")));
mostCurrent._imgobj.setLeft((int) (_getparmbytag("C"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currentx,2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(_currenty,2,0),"Left")));
_playmp3("beep.mp3");
_updatevisiblegrid(anywheresoftware.b4a.keywords.Common.True);
_updatepnlcomandi();
_abilitacomandi();
return "";
}
public static void  _imgbtnleft_click() throws Exception{
ResumableSub_imgBtnLeft_Click rsub = new ResumableSub_imgBtnLeft_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_imgBtnLeft_Click extends BA.ResumableSub {
public ResumableSub_imgBtnLeft_Click(it.caltenor.spacetrekkers.main parent) {
this.parent = parent;
}
it.caltenor.spacetrekkers.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_disabilitacomandi();
parent.mostCurrent._imgbtnleft.setBitmap(parent.mostCurrent._imgleft1.getBitmap());
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,100);
this.state = 5;
return;
case 5:
this.state = 1;
break;

case 1:
this.state = 4;
// Queues command 2 (turn left) unless 50 are already queued; at the limit the press still beeps
// and redraws but adds nothing.
if (parent._ncomandi<50) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._ncomandi = parent._ncomandi+1;
parent._comando[parent._ncomandi] = 2;
break;

case 4:
this.state = -1;
_playmp3("beep.mp3");
_updatepnlcomandi();
parent.mostCurrent._imgbtnleft.setBitmap(parent.mostCurrent._imgleft0.getBitmap());
_abilitacomandi();
break;

            }
        }
    }
}
public static void  _imgbtnright_click() throws Exception{
ResumableSub_imgBtnRight_Click rsub = new ResumableSub_imgBtnRight_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_imgBtnRight_Click extends BA.ResumableSub {
public ResumableSub_imgBtnRight_Click(it.caltenor.spacetrekkers.main parent) {
this.parent = parent;
}
it.caltenor.spacetrekkers.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_disabilitacomandi();
parent.mostCurrent._imgbtnright.setBitmap(parent.mostCurrent._imgright1.getBitmap());
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,100);
this.state = 5;
return;
case 5:
this.state = 1;
break;

case 1:
this.state = 4;
// Same as the left button, but it queues command 3.
if (parent._ncomandi<50) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._ncomandi = parent._ncomandi+1;
parent._comando[parent._ncomandi] = 3;
break;

case 4:
this.state = -1;
_playmp3("beep.mp3");
_updatepnlcomandi();
parent.mostCurrent._imgbtnright.setBitmap(parent.mostCurrent._imgright0.getBitmap());
_abilitacomandi();
break;

            }
        }
    }
}
/**
 * _eseguecomandi returns at its first Sleep; it re-enables the buttons itself when the run ends.
 */
public static String  _imgbtnstart_click() throws Exception{
_disabilitacomandi();
mostCurrent._imgbtnstart.setBitmap(mostCurrent._imgstart1.getBitmap());
// Redraws with restore before the run, so planets collected by the previous run are back on the
// board.
_updatevisiblegrid(anywheresoftware.b4a.keywords.Common.True);
_eseguecomandi();
// The pressed image is reset as soon as the run yields at its first pause, not when the run ends.
mostCurrent._imgbtnstart.setBitmap(mostCurrent._imgstart0.getBitmap());
return "";
}
public static void  _imgbtnup_click() throws Exception{
ResumableSub_imgBtnUp_Click rsub = new ResumableSub_imgBtnUp_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_imgBtnUp_Click extends BA.ResumableSub {
public ResumableSub_imgBtnUp_Click(it.caltenor.spacetrekkers.main parent) {
this.parent = parent;
}
it.caltenor.spacetrekkers.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_disabilitacomandi();
parent.mostCurrent._imgbtnup.setBitmap(parent.mostCurrent._imgup1.getBitmap());
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,100);
this.state = 5;
return;
case 5:
this.state = 1;
break;

case 1:
this.state = 4;
// Queues command 1 (forward), with the same 50-command limit as the other buttons.
if (parent._ncomandi<50) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._ncomandi = parent._ncomandi+1;
parent._comando[parent._ncomandi] = 1;
break;

case 4:
this.state = -1;
_playmp3("beep.mp3");
_updatepnlcomandi();
parent.mostCurrent._imgbtnup.setBitmap(parent.mostCurrent._imgup0.getBitmap());
_abilitacomandi();
break;

            }
        }
    }
}
/**
 * Hides the splash and banner and enables the buttons that _activity_create left disabled.
 */
public static String  _imgsplash_click() throws Exception{
mostCurrent._imgsplash.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgbanner.setVisible(anywheresoftware.b4a.keywords.Common.False);
_abilitacomandi();
return "";
}
/**
 * Returns at the first 3 ms Sleep; _goforward does not wait for the slide to finish.
 */
public static void  _move() throws Exception{
ResumableSub_Move rsub = new ResumableSub_Move(null);
rsub.resume(processBA, null);
}
// Slides the ship from the previous cell to the current one in five steps.
public static class ResumableSub_Move extends BA.ResumableSub {
public ResumableSub_Move(it.caltenor.spacetrekkers.main parent) {
this.parent = parent;
}
it.caltenor.spacetrekkers.main parent;
int _x1 = 0;
int _y1 = 0;
int _x2 = 0;
int _y2 = 0;
int _i = 0;
int _mystep = 0;
int step7;
int limit7;
int step16;
int limit16;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_x1 = 0;
_y1 = 0;
_x2 = 0;
_y2 = 0;
_i = 0;
_mystep = 0;
// Reads the pixel positions of the old and new cells through their C tags, then shows the moving
// ship image during the slide.
_x1 = (int) (parent._getparmbytag("C"+anywheresoftware.b4a.keywords.Common.NumberFormat(parent._prevx,2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(parent._prevy,2,0),"Left"));
_y1 = (int) (parent._getparmbytag("C"+anywheresoftware.b4a.keywords.Common.NumberFormat(parent._prevx,2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(parent._prevy,2,0),"Top"));
_x2 = (int) (parent._getparmbytag("C"+anywheresoftware.b4a.keywords.Common.NumberFormat(parent._currentx,2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(parent._currenty,2,0),"Left"));
_y2 = (int) (parent._getparmbytag("C"+anywheresoftware.b4a.keywords.Common.NumberFormat(parent._currentx,2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(parent._currenty,2,0),"Top"));
parent.mostCurrent._imgobj.setBitmap(parent.mostCurrent._imgshipcurrent1.getBitmap());
_playmp3("move.mp3");
break;

case 1:
this.state = 14;
// A forward step changes only one coordinate, so equal Left values mean a vertical slide;
// otherwise the slide is horizontal.
if (_x1==_x2) { 
this.state = 3;
}else {
this.state = 9;
}
break;

case 3:
this.state = 4;
// The step is a fifth of the distance, truncated toward zero. For example, from top 500 to 400 it
// is -20, giving tops 500, 480, 460, 440, 420 and 400.
_mystep = (int) ((_y2-_y1)/(double)5);
break;

case 4:
this.state = 7;
step7 = _mystep;
limit7 = _y2;
_i = _y1 ;
this.state = 15;
break;

case 6:
this.state = 16;
parent.mostCurrent._imgobj.setTop(_i);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,3);
this.state = 17;
return;
case 17:
this.state = 16;
break;

case 7:
this.state = 14;
// This final set lands exactly on the target when the distance is not a multiple of 5. For
// example, 103 pixels with a step of 20 stops at 100, and this line sets 103.
parent.mostCurrent._imgobj.setTop(_y2);
break;

case 9:
this.state = 10;
_mystep = (int) ((_x2-_x1)/(double)5);
break;

case 10:
this.state = 13;
step16 = _mystep;
limit16 = _x2;
_i = _x1 ;
this.state = 18;
break;

case 12:
this.state = 19;
parent.mostCurrent._imgobj.setLeft(_i);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,3);
this.state = 20;
return;
case 20:
this.state = 19;
break;

case 13:
this.state = 14;
parent.mostCurrent._imgobj.setLeft(_x2);
break;

case 14:
this.state = -1;
// Back to the idle ship image for the current heading.
parent.mostCurrent._imgobj.setBitmap(parent.mostCurrent._imgshipcurrent0.getBitmap());
break;

case 15:
this.state = 7;
// A zero step (a distance under 5 pixels) fails both halves of the test, so the loop is skipped
// and only the final set runs.
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 6;
break;
case 16:
this.state = 15;
_i = _i + step7;
break;

case 18:
this.state = 13;
if ((step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16)) this.state = 12;
break;
case 19:
this.state = 18;
_i = _i + step16;
break;

            }
        }
    }
}
/**
 * Starts again from level 1 with a zero total. _setparameterslevel must come before _newschema,
 * which reads the counts it sets.
 */
public static String  _newgame() throws Exception{
_mylevel = 1;
_totscore = 0;
_setparameterslevel();
_newschema();
return "";
}
/**
 * Builds a level: it picks one of five alien templates, places the start cell, aliens and planets
 * at random, copies the result into _savedgrid, redraws, and resets the ship and the queue. It
 * needs _nplanets and _naliens already set, and each call site shown runs _setparameterslevel
 * first.
 */
public static String  _newschema() throws Exception{
int _schemano = 0;
int _i = 0;
boolean _placed = false;
int _x = 0;
int _y = 0;
int _myelement = 0;
// Rnd's upper bound is exclusive, as the Rnd(1,6+1) calls below rely on, so this gives 1 to 5, one
// value per template case.
_schemano = anywheresoftware.b4a.keywords.Common.Rnd(1,6);
mostCurrent._lbllevel.setText(BA.ObjectToCharSequence("Livello: "+BA.NumberToString(_mylevel)));
mostCurrent._lblscore.setText(BA.ObjectToCharSequence("Punti: "+BA.NumberToString(_totscore)));
// The start column is likewise 1 to 5, always in row 6.
_startx = anywheresoftware.b4a.keywords.Common.Rnd(1,6);
_starty = 6;
{
final int step12 = 1;
final int limit12 = 6;
_y = 1;
for (;_y <= limit12 ;_y = _y + step12 ) {
{
final int step13 = 1;
final int limit13 = 6;
_x = 1;
for (;_x <= limit13 ;_x = _x + step13 ) {
_grid[_x][_y] = 0;
 }
};
 }
};
_grid[_startx][_starty] = 1;
// 100 marks the cells of the layout where aliens may be placed
switch (BA.switchObjectToInt(_schemano,1,2,3,4,5)) {
// The templates mark 13 to 15 cells, all in rows 1 to 5. That is more than the 9 aliens of the
// highest level, so the placement loop below can always finish.
case 0: {
_grid[(int) (3)][(int) (1)] = (int) (100);
_grid[(int) (5)][(int) (1)] = (int) (100);
_grid[(int) (6)][(int) (1)] = (int) (100);
_grid[(int) (2)][(int) (2)] = (int) (100);
_grid[(int) (3)][(int) (2)] = (int) (100);
_grid[(int) (5)][(int) (2)] = (int) (100);
_grid[(int) (5)][(int) (3)] = (int) (100);
_grid[(int) (1)][(int) (4)] = (int) (100);
_grid[(int) (3)][(int) (4)] = (int) (100);
_grid[(int) (5)][(int) (4)] = (int) (100);
_grid[(int) (1)][(int) (5)] = (int) (100);
_grid[(int) (3)][(int) (5)] = (int) (100);
_grid[(int) (4)][(int) (5)] = (int) (100);
_grid[(int) (5)][(int) (5)] = (int) (100);
 break; }
case 1: {
_grid[(int) (5)][(int) (1)] = (int) (100);
_grid[(int) (6)][(int) (1)] = (int) (100);
_grid[(int) (2)][(int) (2)] = (int) (100);
_grid[(int) (3)][(int) (2)] = (int) (100);
_grid[(int) (5)][(int) (2)] = (int) (100);
_grid[(int) (3)][(int) (3)] = (int) (100);
_grid[(int) (2)][(int) (4)] = (int) (100);
_grid[(int) (3)][(int) (4)] = (int) (100);
_grid[(int) (5)][(int) (4)] = (int) (100);
_grid[(int) (1)][(int) (5)] = (int) (100);
_grid[(int) (2)][(int) (5)] = (int) (100);
_grid[(int) (3)][(int) (5)] = (int) (100);
_grid[(int) (5)][(int) (5)] = (int) (100);
_grid[(int) (6)][(int) (5)] = (int) (100);
 break; }
case 2: {
_grid[(int) (2)][(int) (2)] = (int) (100);
_grid[(int) (3)][(int) (2)] = (int) (100);
_grid[(int) (4)][(int) (2)] = (int) (100);
_grid[(int) (5)][(int) (2)] = (int) (100);
_grid[(int) (4)][(int) (3)] = (int) (100);
_grid[(int) (5)][(int) (3)] = (int) (100);
_grid[(int) (1)][(int) (4)] = (int) (100);
_grid[(int) (2)][(int) (4)] = (int) (100);
_grid[(int) (4)][(int) (4)] = (int) (100);
_grid[(int) (5)][(int) (4)] = (int) (100);
_grid[(int) (1)][(int) (5)] = (int) (100);
_grid[(int) (2)][(int) (5)] = (int) (100);
_grid[(int) (4)][(int) (5)] = (int) (100);
_grid[(int) (5)][(int) (5)] = (int) (100);
_grid[(int) (6)][(int) (5)] = (int) (100);
 break; }
case 3: {
_grid[(int) (2)][(int) (1)] = (int) (100);
_grid[(int) (2)][(int) (2)] = (int) (100);
_grid[(int) (4)][(int) (2)] = (int) (100);
_grid[(int) (5)][(int) (2)] = (int) (100);
_grid[(int) (4)][(int) (3)] = (int) (100);
_grid[(int) (5)][(int) (3)] = (int) (100);
_grid[(int) (1)][(int) (4)] = (int) (100);
_grid[(int) (2)][(int) (4)] = (int) (100);
_grid[(int) (4)][(int) (4)] = (int) (100);
_grid[(int) (1)][(int) (5)] = (int) (100);
_grid[(int) (2)][(int) (5)] = (int) (100);
_grid[(int) (4)][(int) (5)] = (int) (100);
_grid[(int) (5)][(int) (5)] = (int) (100);
_grid[(int) (6)][(int) (5)] = (int) (100);
 break; }
case 4: {
_grid[(int) (2)][(int) (1)] = (int) (100);
_grid[(int) (3)][(int) (1)] = (int) (100);
_grid[(int) (3)][(int) (2)] = (int) (100);
_grid[(int) (4)][(int) (2)] = (int) (100);
_grid[(int) (2)][(int) (3)] = (int) (100);
_grid[(int) (3)][(int) (3)] = (int) (100);
_grid[(int) (4)][(int) (3)] = (int) (100);
_grid[(int) (5)][(int) (3)] = (int) (100);
_grid[(int) (5)][(int) (4)] = (int) (100);
_grid[(int) (2)][(int) (5)] = (int) (100);
_grid[(int) (3)][(int) (5)] = (int) (100);
_grid[(int) (4)][(int) (5)] = (int) (100);
_grid[(int) (5)][(int) (5)] = (int) (100);
 break; }
}
;
{
final int step49 = 1;
final int limit49 = _naliens;
_i = 1;
for (;_i <= limit49 ;_i = _i + step49 ) {
_placed = anywheresoftware.b4a.keywords.Common.False;
// Retries random cells in columns 1 to 6 and rows 1 to 5 until it hits a template cell still
// marked 100. A placed alien becomes 5, so no cell is used twice.
while (_placed==anywheresoftware.b4a.keywords.Common.False) {
_x = anywheresoftware.b4a.keywords.Common.Rnd(1,6+1);
_y = anywheresoftware.b4a.keywords.Common.Rnd(1,5+1);
if (_grid[_x][_y]==100) { 
_grid[_x][_y] = 5;
_placed = anywheresoftware.b4a.keywords.Common.True;
 };
 }
;
 }
};
{
final int step61 = 1;
final int limit61 = 6;
_y = 1;
for (;_y <= limit61 ;_y = _y + step61 ) {
{
final int step62 = 1;
final int limit62 = 6;
_x = 1;
for (;_x <= limit62 ;_x = _x + step62 ) {
// Template cells that got no alien become empty again.
if (_grid[_x][_y]==100) { 
_grid[_x][_y] = 0;};
 }
};
 }
};
// Planet kinds 2, 3 and 4 are handed out in turn, starting from a random kind. For example,
// starting at 4, three planets get 4, 2 and 3.
_myelement = anywheresoftware.b4a.keywords.Common.Rnd(2,5);
{
final int step67 = 1;
final int limit67 = _nplanets;
_i = 1;
for (;_i <= limit67 ;_i = _i + step67 ) {
_placed = anywheresoftware.b4a.keywords.Common.False;
// Planets go only on empty cells in rows 1 to 5, never in the start row. With 9 planets and 9
// aliens, 12 of those 30 cells remain free.
while (_placed==anywheresoftware.b4a.keywords.Common.False) {
_x = anywheresoftware.b4a.keywords.Common.Rnd(1,6+1);
_y = anywheresoftware.b4a.keywords.Common.Rnd(1,5+1);
if (_grid[_x][_y]==0) { 
_grid[_x][_y] = _myelement;
_myelement = _myelement+1;
if (_myelement==5) { 
_myelement = 2;};
_placed = anywheresoftware.b4a.keywords.Common.True;
 };
 }
;
 }
};
{
final int step75 = 1;
final int limit75 = 6;
_y = 1;
for (;_y <= limit75 ;_y = _y + step75 ) {
{
final int step76 = 1;
final int limit76 = 6;
_x = 1;
for (;_x <= limit76 ;_x = _x + step76 ) {
// _savedgrid keeps the untouched layout so _restoregrid can bring back planets collected during a
// failed or reset run.
_savedgrid[_x][_y] = _grid[_x][_y];
 }
};
 }
};
// This also restores _grid from _savedgrid, which has just been filled, so the redraw shows the new
// layout.
_updatevisiblegrid(anywheresoftware.b4a.keywords.Common.True);
// Puts the ship on the new start cell and clears the queue.
_reset();
return "";
}
/**
 * Loads the named asset into the shared player and plays it. Any failure is recorded as the last
 * exception and not rethrown, so a missing or bad sound does not stop the game.
 */
public static String  _playmp3(String _name) throws Exception{
try {
mostCurrent._mediaplayersuoni.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_name);
mostCurrent._mediaplayersuoni.Play();
}
catch (Exception e) {
			processBA.setLastException(e);
		}
return "";
}
/**
 * There are no process-wide globals to set; initializeProcessGlobals still calls this once.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Scales every view reached by GetView index by the ratio of the device layout size to the
 * background panel's size: width and left by one factor, height and top by the other. For example,
 * a device width of 1080 over a panel width of 360 gives 3, so a view at left 40 with width 50
 * becomes left 120 with width 150.
 */
public static String  _rescale() throws Exception{
double _scalew = 0;
double _scaleh = 0;
int _i = 0;
_scalew = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width/(double)mostCurrent._imgpnlback.getWidth();
_scaleh = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)mostCurrent._imgpnlback.getHeight();
{
final int step3 = 1;
final int limit3 = mostCurrent._activity.getNumberOfViews()-1;
_i = 0;
// Both factors are computed before the loop, so scaling the background panel itself does not
// change them.
for (;_i <= limit3 ;_i = _i + step3 ) {
mostCurrent._activity.GetView(_i).setWidth((int) (mostCurrent._activity.GetView(_i).getWidth()*_scalew));
mostCurrent._activity.GetView(_i).setLeft((int) (mostCurrent._activity.GetView(_i).getLeft()*_scalew));
mostCurrent._activity.GetView(_i).setHeight((int) (mostCurrent._activity.GetView(_i).getHeight()*_scaleh));
mostCurrent._activity.GetView(_i).setTop((int) (mostCurrent._activity.GetView(_i).getTop()*_scaleh));
 }
};
return "";
}
/**
 * Puts the ship back on the start cell facing up and empties the queue, including the array slots.
 * It then redraws the panel, and redraws the grid with restore.
 */
public static String  _reset() throws Exception{
int _i = 0;
_currentx = _startx;
_currenty = _starty;
mostCurrent._imgobj.setTop((int) (_getparmbytag("C"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currentx,2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(_currenty,2,0),"Top")));
mostCurrent._imgobj.setLeft((int) (_getparmbytag("C"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currentx,2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(_currenty,2,0),"Left")));
_ncomandi = 0;
{
final int step6 = 1;
final int limit6 = 50;
_i = 1;
for (;_i <= limit6 ;_i = _i + step6 ) {
_comando[_i] = 0;
 }
};
_setdirection(1);
_updatepnlcomandi();
_updatevisiblegrid(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Copies cells 1 to 6 in both dimensions back from _savedgrid, undoing pickups made in _grid.
 */
public static String  _restoregrid() throws Exception{
int _x = 0;
int _y = 0;
{
final int step3 = 1;
final int limit3 = 6;
_y = 1;
for (;_y <= limit3 ;_y = _y + step3 ) {
{
final int step4 = 1;
final int limit4 = 6;
_x = 1;
for (;_x <= limit4 ;_x = _x + step4 ) {
_grid[_x][_y] = _savedgrid[_x][_y];
 }
};
 }
};
return "";
}
/**
 * Turning left counts down and wraps 1 to 4: facing up and turning left gives left.
 */
public static String  _rotateleft() throws Exception{
_playmp3("rotate.mp3");
_direction = _direction-1;
if (_direction==0) { 
_direction = 4;};
_setdirection(_direction);
return "";
}
/**
 * Turning right counts up and wraps 4 to 1: facing left and turning right gives up.
 */
public static String  _rotateright() throws Exception{
_playmp3("rotate.mp3");
_direction = _direction+1;
if (_direction==5) { 
_direction = 1;};
_setdirection(_direction);
return "";
}
/**
 * Fills the two working ship images with the heading's idle and moving pictures and shows the idle
 * one. An unknown value leaves the images as they were but is still stored in _direction.
 */
public static String  _setdirection(int _dir) throws Exception{
switch (_dir) {
case 1: {
mostCurrent._imgshipcurrent0.setBitmap(mostCurrent._imgshipup0.getBitmap());
mostCurrent._imgshipcurrent1.setBitmap(mostCurrent._imgshipup1.getBitmap());
 break; }
case 2: {
mostCurrent._imgshipcurrent0.setBitmap(mostCurrent._imgshipright0.getBitmap());
mostCurrent._imgshipcurrent1.setBitmap(mostCurrent._imgshipright1.getBitmap());
 break; }
case 3: {
mostCurrent._imgshipcurrent0.setBitmap(mostCurrent._imgshipdown0.getBitmap());
mostCurrent._imgshipcurrent1.setBitmap(mostCurrent._imgshipdown1.getBitmap());
 break; }
case 4: {
mostCurrent._imgshipcurrent0.setBitmap(mostCurrent._imgshipleft0.getBitmap());
mostCurrent._imgshipcurrent1.setBitmap(mostCurrent._imgshipleft1.getBitmap());
 break; }
}
;
mostCurrent._imgobj.setBitmap(mostCurrent._imgshipcurrent0.getBitmap());
_direction = _dir;
return "";
}
/**
 * Maps the level to planet and alien counts, which grow every two or three levels. For example,
 * level 12 gives 3 planets and 2 aliens, and any level from 36 up gets the default of 9 and 9.
 */
public static String  _setparameterslevel() throws Exception{
switch (_mylevel) {
case 1: 
case 2: 
case 3: {
_nplanets = 1;
_naliens = 0;
 break; }
case 4: 
case 5: 
case 6: {
_nplanets = 2;
_naliens = 0;
 break; }
case 7: 
case 8: 
case 9: {
_nplanets = 2;
_naliens = 1;
 break; }
case 10: 
case 11: {
_nplanets = 2;
_naliens = 2;
 break; }
case 12: 
case 13: {
_nplanets = 3;
_naliens = 2;
 break; }
case 14: 
case 15: {
_nplanets = 3;
_naliens = 3;
 break; }
case 16: 
case 17: {
_nplanets = 4;
_naliens = 3;
 break; }
case 18: 
case 19: {
_nplanets = 4;
_naliens = 4;
 break; }
case 20: 
case 21: {
_nplanets = 5;
_naliens = 4;
 break; }
case 22: 
case 23: {
_nplanets = 5;
_naliens = 5;
 break; }
case 24: 
case 25: {
_nplanets = 6;
_naliens = 5;
 break; }
case 26: 
case 27: {
_nplanets = 6;
_naliens = 6;
 break; }
case 28: 
case 29: {
_nplanets = 7;
_naliens = 6;
 break; }
case 30: 
case 31: {
_nplanets = 7;
_naliens = 7;
 break; }
case 32: 
case 33: {
_nplanets = 8;
_naliens = 7;
 break; }
case 34: {
_nplanets = 8;
_naliens = 8;
 break; }
case 35: {
_nplanets = 9;
_naliens = 8;
 break; }
default: {
_nplanets = 9;
_naliens = 9;
 break; }
}
;
return "";
}
/**
 * Syncs the 50 panel entries with the queue. Slots above _ncomandi are zeroed first, then each
 * imgComandoNN view is hidden for 0 or shown with its command image. Each slot rescans every view
 * recursively, and a slot whose tag is not found changes nothing.
 */
public static String  _updatepnlcomandi() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _immagine = null;
ConcreteViewWrapper _wv = null;
anywheresoftware.b4a.BA.IterableList views;
String _mytag = "";
_i = 0;
_immagine = new anywheresoftware.b4a.objects.ImageViewWrapper();
{
final int step2 = 1;
final int limit2 = 50;
_i = 1;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_i>_ncomandi) { 
_comando[_i] = 0;};
_mytag = "imgComando"+anywheresoftware.b4a.keywords.Common.NumberFormat(_i,2,0);
_wv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
views = mostCurrent._activity.GetAllViewsRecursive();
{
final int groupLen7 = views.getSize()
;int index7 = 0;
;
for (; index7 < groupLen7;index7++){
_wv.setObject((View)(views.Get(index7)));
if (_wv.getTag().equals(_mytag)) { 
_immagine.setObject((ImageView)(_wv.getObject()));
switch (_comando[_i]) {
case 0: {
_immagine.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
_immagine.setVisible(anywheresoftware.b4a.keywords.Common.True);
_immagine.setBitmap(mostCurrent._imgpnlup0.getBitmap());
 break; }
case 2: {
_immagine.setVisible(anywheresoftware.b4a.keywords.Common.True);
_immagine.setBitmap(mostCurrent._imgpnlleft0.getBitmap());
 break; }
case 3: {
_immagine.setVisible(anywheresoftware.b4a.keywords.Common.True);
_immagine.setBitmap(mostCurrent._imgpnlright0.getBitmap());
 break; }
}
;
// Only the first view with a matching tag is updated.
if (true) break;
 };
 }
};
 }
};
return "";
}
/**
 * Sets the background of each of the 36 board cells, found by a C tag such as C0101, to the image
 * for its value 0 to 5. Any other value leaves that cell's background unchanged.
 */
public static String  _updatevisiblegrid(boolean _restore) throws Exception{
int _x = 0;
int _y = 0;
String _mytag = "";
ConcreteViewWrapper _wv = null;
anywheresoftware.b4a.BA.IterableList views;
// true first restores collected planets from _savedgrid; false redraws the grid as it is, keeping
// pickups visible mid-run.
if (_restore) { 
_restoregrid();};
{
final int step3 = 1;
final int limit3 = 6;
_y = 1;
for (;_y <= limit3 ;_y = _y + step3 ) {
{
final int step4 = 1;
final int limit4 = 6;
_x = 1;
for (;_x <= limit4 ;_x = _x + step4 ) {
_mytag = "C"+anywheresoftware.b4a.keywords.Common.NumberFormat(_x,2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(_y,2,0);
_wv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
views = mostCurrent._activity.GetAllViewsRecursive();
{
final int groupLen11 = views.getSize()
;int index11 = 0;
;
for (; index11 < groupLen11;index11++){
_wv.setObject((View)(views.Get(index11)));
if (_wv.getTag().equals(_mytag)) { 
switch (_grid[_x][_y]) {
case 0: {
_wv.SetBackgroundImageNew(mostCurrent._imgelement0.getBitmap());
 break; }
case 1: {
_wv.SetBackgroundImageNew(mostCurrent._imgelement1.getBitmap());
 break; }
case 2: {
_wv.SetBackgroundImageNew(mostCurrent._imgelement2.getBitmap());
 break; }
case 3: {
_wv.SetBackgroundImageNew(mostCurrent._imgelement3.getBitmap());
 break; }
case 4: {
_wv.SetBackgroundImageNew(mostCurrent._imgelement4.getBitmap());
 break; }
case 5: {
_wv.SetBackgroundImageNew(mostCurrent._imgelement5.getBitmap());
 break; }
}
;
// Only the first view with a matching tag is updated for each cell.
if (true) break;
 };
 }
};
 }
};
 }
};
return "";
}
}
