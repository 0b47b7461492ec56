/*
 * Static pool of 60000-char heap CharBuffers whose obtain and release are synchronized on the
 * class and clear each buffer.
 */
package ph.com.calmebex.netphone.apex.service.packet;

import java.nio.Buffer;
import java.nio.CharBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CharBufferPool {
    private static ConcurrentLinkedQueue<CharBuffer> pool = new ConcurrentLinkedQueue<>();


    public static synchronized CharBuffer obtain() {
        CharBuffer buffer = pool.poll();
        if (buffer == null ) {
            buffer = CharBuffer.allocate(60000);
        }
        ((Buffer) buffer).clear();
        return buffer;
    }

    public static synchronized void release(CharBuffer buffer) {
        ((Buffer) buffer).clear();

        pool.offer(buffer);
    }
}
