/*
 * Contract for obtaining a ByteBuffer of a given size and for passing one to write.
 */
package app.io;

import java.nio.ByteBuffer;

public interface ByteBufferPool {
   ByteBuffer allocate(int size);

   void write(ByteBuffer buffer);
}
