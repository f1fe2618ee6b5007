package com.app.electricityutilitywestbengal

import localserver.StubServer
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.nio.file.Files

/**
 * The test harness side of the server stand-in (stubs/localserver): one StubServer per test JVM, and
 * https requests for the hosts the app reads routed to it, so the app's URLs stay as they are. State
 * lives in system properties because each Robolectric sandbox loads this class afresh.
 */
object LocalWeb {
    private val routedHosts = setOf("docs.google.com", "tssawbseb.com")

    val root: File
        get() = File(System.getProperty("localweb.root"))

    fun start() {
        synchronized(System.getProperties()) {
            if (System.getProperty("localweb.port") != null) return
            val dir = Files.createTempDirectory("localweb")
            System.setProperty("localweb.root", dir.toString())
            System.setProperty("localweb.port", StubServer(dir, 0).port().toString())
            val direct = URL("https://localhost/") // keeps the JDK's own https handler for other hosts
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection =
                        if (u.host in routedHosts) {
                            val local = URL("http://127.0.0.1:${System.getProperty("localweb.port")}/${u.host}${u.path}")
                            Routed(u, local.openConnection() as HttpURLConnection)
                        } else {
                            URL(direct, u.toString()).openConnection()
                        }
                }
            }
        }
    }

    /** The local server's connection, answering as the requested https URL (links resolve against it). */
    private class Routed(url: URL, private val inner: HttpURLConnection) : HttpURLConnection(url) {
        override fun connect() = inner.connect()
        override fun disconnect() = inner.disconnect()
        override fun usingProxy() = false
        override fun getInputStream(): InputStream = inner.inputStream
        override fun getErrorStream(): InputStream? = inner.errorStream
        override fun getOutputStream(): OutputStream = inner.outputStream
        override fun getResponseCode() = inner.responseCode
        override fun getResponseMessage(): String? = inner.responseMessage
        override fun getHeaderField(name: String?): String? = inner.getHeaderField(name)
        override fun getHeaderField(n: Int): String? = inner.getHeaderField(n)
        override fun getHeaderFieldKey(n: Int): String? = inner.getHeaderFieldKey(n)
        override fun getHeaderFields(): Map<String?, List<String>> = inner.headerFields
        override fun setRequestProperty(key: String, value: String?) = inner.setRequestProperty(key, value)
        override fun addRequestProperty(key: String, value: String?) = inner.addRequestProperty(key, value)
        override fun setConnectTimeout(timeout: Int) = inner.setConnectTimeout(timeout)
        override fun setReadTimeout(timeout: Int) = inner.setReadTimeout(timeout)
        override fun setInstanceFollowRedirects(followRedirects: Boolean) = inner.setInstanceFollowRedirects(followRedirects)
        override fun setRequestMethod(method: String) = super.setRequestMethod(method).also { inner.requestMethod = method }
        override fun setDoOutput(doOutput: Boolean) = super.setDoOutput(doOutput).also { inner.doOutput = doOutput }
    }

    /** Serves body at the URL's host and path from now on; null stops serving it. */
    fun serve(url: String, body: String?) {
        start()
        val u = URL(url)
        val file = File(root, u.host + u.path)
        if (body == null) file.delete() else file.apply { parentFile.mkdirs() }.writeText(body)
    }

    fun clear() {
        start()
        root.listFiles()?.forEach { it.deleteRecursively() }
    }
}
