package com.brivatix.chess.chessgame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: launches the app as Android does and performs the comma-separated user actions of
 * -Dactions in order (see Driver). After each step it writes target/start/NN.png and prints the
 * texts on the screen.
 * Run: mvn -q test -Dtest=Start -Dactions="new_game_button,playGameButton,e2,e4,wait"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void run() throws Exception {
        Driver driver = new Driver();
        File dir = new File("target/start");
        dir.mkdirs();
        String[] actions = System.getProperty("actions", "").split(",");
        for (int i = 0; i <= actions.length; i++) {
            String step = i == 0 ? "launch" : actions[i - 1].trim();
            if (step.isEmpty()) continue;
            if (i > 0) driver.perform(step);
            File png = new File(dir, String.format("%02d.png", i));
            driver.screenshot(png);
            System.out.println("== " + i + " " + step + " -> " + png);
            for (String text : driver.texts()) System.out.println("  " + text);
        }
    }
}
