package vn.galvalix.vtvgo.testing

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM a default handler for uncaught exceptions, as Android's runtime has one:
 * Crashlytics, started by the app, ends the process when it finds none. Registered for surefire
 * in maven/app/pom.xml; an uncaught exception is printed as the JVM would.
 */
class UncaughtExceptionListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Exception in thread \"${thread.name}\"")
                e.printStackTrace()
            }
        }
    }
}
