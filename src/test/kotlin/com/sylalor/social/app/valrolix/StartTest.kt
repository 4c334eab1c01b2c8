package com.sylalor.social.app.valrolix

import com.sylalor.social.app.valrolix.activities.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the backend replacement, then the app from its manifest (MyCustomApplication, the
 * launcher activity). Prints what the screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun newUserSeesTheLoginScreen() {
        AppDriver.server
        val launched = AppDriver.launch()
        val shown = if (launched.isFinishing) AppDriver.next(launched) else launched
        println(Screen.describe(shown))
        Screen.png(shown, File("target/start.png"))
        assertTrue(shown is LoginActivity)
    }
}
