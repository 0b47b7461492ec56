/*
 * Static pool of direct ByteBuffers shared across threads; obtain reuses a released buffer or
 * allocates 1340 bytes.
 */
package ph.com.calmebex.netphone.apex.service.packet;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ByteBufferPool {

    private static ConcurrentLinkedQueue<ByteBuffer> pool = new ConcurrentLinkedQueue<>();

    public static ByteBuffer obtain() {
        ByteBuffer buffer = pool.poll();
        if (buffer == null) {
            buffer = ByteBuffer.allocateDirect(1340);
        }
        ((Buffer) buffer).clear();
        return buffer;
    }

    public static void release(ByteBuffer buffer) {
        ((Buffer) buffer).clear();
        pool.offer(buffer);
    }

    /**
     * Only drops idle buffers; buffers in use can still be released back afterwards.
     */
    public static void clearPool() {
        pool.clear();
    }

}
