/*
 * Drains a shared queue of packet buffers on its own thread and writes each one whole to a file
 * descriptor through a channel opened when run starts. Producers must leave each buffer's position
 * at the end of its data, because it is flipped here before writing. Each buffer then goes back to
 * ByteBufferPool, and an interrupt ends the loop and closes the channel.
 */
package ph.com.calmebex.netphone.apex.service.device;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.LinkedBlockingQueue;

import ph.com.calmebex.netphone.apex.service.packet.ByteBufferPool;

import timber.log.Timber;

public class DeviceOutput implements Runnable {
    private FileDescriptor fileDescriptor;
    private LinkedBlockingQueue<ByteBuffer> packetQueue;
    private FileChannel fileChannel;

    public DeviceOutput(FileDescriptor fileDescriptor,LinkedBlockingQueue<ByteBuffer> packetQueue) {
        this.packetQueue = packetQueue;
        this.fileDescriptor = fileDescriptor;
    }

    @Override
    public void run() {



        try {
            fileChannel = new FileOutputStream(this.fileDescriptor).getChannel();


            while (!Thread.interrupted()) {

                try {
                    // Blocks until a buffer arrives; an interrupt while waiting throws
                    // InterruptedException, which leaves the loop.
                    ByteBuffer bytes = packetQueue.take();
                    boolean dataSent = false;
                    if (bytes != null) {
                        // The flip turns the producer's end position into the limit, so a buffer
                        // left at position 68 is written as bytes 0 to 67.
                        bytes.flip();
                        int limit = bytes.limit();
                        int written = 0;

                        // Forward to device
                        while (written < limit) {
                            try {
                                // A write may send fewer bytes than remain, so this repeats until
                                // the total reaches the limit; an IOException drops the rest of
                                // that packet.
                                written += fileChannel.write(bytes);

                            } catch (IOException ex) {
                                break;
                            }
                        }

                        // The buffer goes back to the pool whether or not the write finished.
                        ByteBufferPool.release(bytes);
                        dataSent = true;


                    }

                    if (!dataSent) {
                        Timber.d("whut I sleep");

                    }
                } catch (InterruptedException e) {
                    throw e;
                }

            }
        } catch (InterruptedException e) {
            Timber.d("Stopping");
        } finally {
            try {
                Timber.d("Stopped");
                if (fileChannel != null)
                    fileChannel.close();
            } catch (IOException e) {
                Timber.e("can't close vpnoutput", e);
            }
        }

    }



}
