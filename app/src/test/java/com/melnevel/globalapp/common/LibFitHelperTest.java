/*
 * Feeds a generated FIT stream to the shared LibFit decoder and checks the status that decOneBuf
 * returns for whole, split and damaged input. Every check resets the decoder first, because its
 * state carries over between calls, as the last assertions show.
 */
package com.melnevel.globalapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.melnevel.fit.LibFit;
import com.melnevel.fitwrapper.command.GetMultipleFitsCommand;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LibFitHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private byte[] fitFile() throws Exception {
        // The command bytes for three ids, written against a fresh temporary file; the tests treat
        // them as a valid FIT stream.
        return new GetMultipleFitsCommand(folder.newFile().getAbsolutePath(), Arrays.asList(1L, 2L, 3L)).getCommandData();
    }

    /**
     * Resets first so each stream starts from a clean decoder, then returns the status for one
     * whole buffer.
     */
    private static int feed(LibFit libFit, byte[] data) {
        libFit.rstDecoder();
        return libFit.decOneBuf(data, data.length);
    }

    @Test
    public void reportsEndOfFileOnlyWhenTheLastPieceArrives() throws Exception {
        byte[] data = fitFile();
        LibFit libFit = LibFitHelper.getInstance();
        libFit.rstDecoder();
        int piece = 20;
        // Feeds 20-byte pieces: a 45-byte stream would go as 20, 20 and 5, and only the piece
        // reaching the end may report 3.
        for (int off = 0; off < data.length; off += piece) {
            int len = Math.min(piece, data.length - off);
            int rs = libFit.decOneBuf(Arrays.copyOfRange(data, off, off + len), len);
            if (off + len < data.length) {
                assertTrue("piece at " + off + " gave " + rs, rs == 0 || rs == 1);
            } else {
                assertEquals(3, rs);
            }
        }
    }

    @Test
    public void reportsCorruptStreams() throws Exception {
        LibFit libFit = LibFitHelper.getInstance();

        byte[] badCrc = fitFile();
        // Flips one bit in the two-byte file CRC that ends the stream.
        badCrc[badCrc.length - 2] ^= 0x01;
        assertEquals(2, feed(libFit, badCrc));

        byte[] notFit = fitFile();
        notFit[8] = 'X'; // ".FIT" data type in the header
        assertEquals(5, feed(libFit, notFit));

        byte[] newerProtocol = fitFile();
        newerProtocol[1] = 0x70; // protocol version 7.0
        // A zero header CRC means the header is not checked, so the raised version is what the
        // decoder rejects.
        newerProtocol[12] = newerProtocol[13] = 0; // no header CRC
        assertEquals(4, feed(libFit, newerProtocol));

        // An error stays until the decoder is reset.
        assertEquals(4, libFit.decOneBuf(new byte[]{0}, 1));
        // After a reset, a truncated start no longer reports 4, which shows that the reset cleared
        // the error.
        assertNotEquals(4, feed(libFit, Arrays.copyOf(fitFile(), 10)));
    }
}
