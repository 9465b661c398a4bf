package vn.galvalix.vtvgo.testing

import java.io.File
import java.net.Socket
import java.util.concurrent.TimeUnit

/**
 * Starts `stubs/StubServer.java` once per test JVM, on the port of the app's own setting, in a
 * separate java process (the stub is not on the app's class path), and stops it when the JVM exits.
 */
object StubServerProcess {
    private var process: Process? = null

    @Synchronized
    fun ensureStarted(port: Int) {
        // test classes in another Robolectric sandbox have their own copy of this object: the
        // JVM-wide property says this JVM's stub already listens
        if (process?.isAlive == true || System.getProperty(STARTED) == port.toString() && portOpen(port)) return
        val root = File(System.getProperty("app.root", "../.."))
        val java = File(System.getProperty("java.home"), "bin/java").path
        // another build on this machine may hold the port: wait for it, and start again when it
        // took the port between the check and the bind
        val deadline = System.nanoTime() + TimeUnit.MINUTES.toNanos(3)
        var started: Process
        var line: String?
        do {
            while (portOpen(port) && System.nanoTime() < deadline) Thread.sleep(500)
            started = ProcessBuilder(java, "stubs/StubServer.java", port.toString())
                .directory(root).redirectErrorStream(true).start()
            line = started.inputStream.bufferedReader().readLine()
        } while (line?.startsWith("listening") != true && System.nanoTime() < deadline)
        check(line?.startsWith("listening") == true) { "stub server did not start: $line" }
        Thread { started.inputStream.copyTo(System.out) }.apply { isDaemon = true }.start()
        Runtime.getRuntime().addShutdownHook(Thread { started.destroy() })
        process = started
        System.setProperty(STARTED, port.toString())
    }

    private const val STARTED = "vtvgo.stub.port"

    private fun portOpen(port: Int) = try {
        Socket("127.0.0.1", port).close(); true
    } catch (e: Exception) {
        false
    }
}
