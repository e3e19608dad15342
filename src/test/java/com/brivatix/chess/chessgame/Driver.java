package com.brivatix.chess.chessgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.board.view.BoardView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does, for the start and the tests: launches it as Android does (the
 * manifest's application, then its launcher activity) and performs one action at a time: a view's
 * id name, class name, text or content description (a tap at its centre; "name#n" for the n-th
 * such view), "name:n" (a tap on the view's n-th child), a board square such as e2 (tap),
 * "drag:e2-e4" (one gesture on the board), "back", "background" (leave the app and come back),
 * "menu:<item id name or title>", "wait" (until the computer has replied).
 */
public class Driver {

    public final Activity activity;
    private final ActivityController<? extends Activity> controller;

    public Driver() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        try {
            controller = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        activity = controller.get();
        idle(1000);
    }

    /** Performs the actions in order, letting the app settle after each. */
    public Driver perform(String... steps) {
        for (String step : steps) {
            act(step);
            idle(1000);
        }
        return this;
    }

    private void act(String step) {
        if (step.equals("back")) {
            Dialog dialog = topDialog();
            if (dialog != null) {
                dialog.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                dialog.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                activity.onBackPressed();
            }
        } else if (step.equals("background")) {
            controller.pause().stop();
            idle(1000);
            controller.restart().start().resume();
        } else if (step.equals("wait")) {
            long end = System.currentTimeMillis() + 20000;
            idle(200);
            while (find("progressBar") != null && System.currentTimeMillis() < end) {
                idle(100);
                sleep(20);
            }
        } else if (step.startsWith("drag:")) {
            touch(step.substring(5, 7), step.substring(8, 10));
        } else if (step.matches(".+:\\d+")) {
            View parent = find(step.substring(0, step.lastIndexOf(':')));
            if (!(parent instanceof ViewGroup)) throw new IllegalArgumentException("no view group: " + step);
            tap(((ViewGroup) parent).getChildAt(Integer.parseInt(step.substring(step.lastIndexOf(':') + 1))));
        } else if (step.startsWith("menu:")) {
            String name = step.substring(5);
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            android.support.v7.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
            for (int i = 0; id == 0 && i < toolbar.getMenu().size(); i++) {
                if (name.equalsIgnoreCase(String.valueOf(toolbar.getMenu().getItem(i).getTitle()))) {
                    id = toolbar.getMenu().getItem(i).getItemId();
                }
            }
            if (!shadowOf(activity).clickMenuItem(id)) throw new IllegalArgumentException("no menu item " + name);
        } else if (step.matches("[a-h][1-8]")) {
            touch(step, step);
        } else {
            View view = find(step);
            if (view == null) throw new IllegalArgumentException("nothing to tap: " + step);
            tap(view);
        }
    }

    /** A finger's tap at the view's centre, dispatched to its window as a device does. */
    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** One gesture on the shown board: down on a square, a move to the other if it differs, up there. */
    private void touch(String from, String to) {
        BoardView board = (BoardView) find("boardView");
        float[] down = squareCentre(board, from);
        float[] up = squareCentre(board, to);
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, down[0], down[1], 0));
        if (!from.equals(to)) {
            board.dispatchTouchEvent(MotionEvent.obtain(now, now + 25, MotionEvent.ACTION_MOVE, up[0], up[1], 0));
        }
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, up[0], up[1], 0));
    }

    private float[] squareCentre(BoardView board, String square) {
        Game game = game();
        boolean flipped = game != null && game.isFlipped();
        float tile = board.getTileSize();
        int column = square.charAt(0) - 'a';
        int row = '8' - square.charAt(1);
        return new float[] {((flipped ? 7 - column : column) + 0.5f) * tile, ((flipped ? 7 - row : row) + 0.5f) * tile};
    }

    /** The game the shown board plays, or null. */
    public Game game() {
        View board = find("boardView");
        try {
            Field field = BoardView.class.getDeclaredField("game");
            field.setAccessible(true);
            return board == null ? null : (Game) field.get(board);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The shown view with this id name, class name, text or content description, topmost window
     * first, in layout order; "name#n" is the n-th of them (from 0). Null if there is none.
     */
    public View find(String name) {
        int index = 0;
        if (name.matches(".+#\\d+")) {
            index = Integer.parseInt(name.substring(name.lastIndexOf('#') + 1));
            name = name.substring(0, name.lastIndexOf('#'));
        }
        List<View> found = new ArrayList<>();
        for (View root : roots()) collect(root, name, found);
        return index < found.size() ? found.get(index) : null;
    }

    private void collect(View view, String name, List<View> found) {
        if (!view.isShown()) return;
        if ((view.getId() > 0 && name.equals(entryName(view)))
                || name.equals(view.getClass().getSimpleName())
                || (view instanceof TextView && name.equalsIgnoreCase(((TextView) view).getText().toString().trim()))
                || name.equalsIgnoreCase(String.valueOf(view.getContentDescription()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), name, found);
        }
    }

    private String entryName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The windows on screen, topmost first. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    public Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        }
        return null;
    }

    /** The texts on screen, topmost window first. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) collectTexts(root, texts);
        return texts;
    }

    private void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Draws the activity's window and the dialogs on top of it into a PNG file. */
    public void screenshot(File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        layout(decor, View.MeasureSpec.EXACTLY, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> roots = roots();
        for (int i = roots.size() - 2; i >= 0; i--) {
            View dialog = roots.get(i);
            layout(dialog, View.MeasureSpec.AT_MOST, width, height);
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.save();
            canvas.translate((width - dialog.getWidth()) / 2f, (height - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void layout(View view, int mode, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Runs the main thread for this much of the app's time. */
    public void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
