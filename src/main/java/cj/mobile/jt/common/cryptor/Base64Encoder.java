/*
 * Turns bytes into Base64 text using one of two alphabets from Base64Tables, with or without '='
 * padding. The exact output length is computed up front, and every 3-byte group is then split into
 * four 6-bit indexes into the alphabet.
 */
package cj.mobile.jt.common.cryptor;

public final class Base64Encoder {
    public final byte[] alphabet;
    public final boolean padding;

    public Base64Encoder(boolean urlSafe, boolean padding) {
        // urlSafe only picks the alphabet table; padding decides whether the tail gets '='
        // characters.
        this.alphabet = (urlSafe ? Base64Tables.urlSafeAlphabet : Base64Tables.standardAlphabet);
        this.padding = padding;
    }

    public final String encode(byte[] plain) {
        byte[] out;
        // Empty output for null or empty input
        if (plain == null || plain.length == 0) {
            out = new byte[0];
        } else {
            // Calculate the space necessary for the *padded* encoding of 'data'
            int prePaddedOutputSize = ((plain.length + 2) / 3) * 4;  // each 3-byte chunk is 4 bytes
            int outputSize;
            if (this.padding) {
                // Padded output keeps the full size (padding chars included)
                outputSize = prePaddedOutputSize;
            } else {
                // Unpadded output is prePaddedOutputSize, w/padding chars removed
                int excessPadding = (3 - (plain.length % 3)) % 3;
                // Drops one cell per missing input byte in the last group: 4 bytes give
                // ((4+2)/3)*4 = 8 cells, excessPadding (3-1)%3 = 2, so 6 cells; 5 bytes give 8 - 1
                // = 7.
                outputSize = excessPadding > 0 ? (prePaddedOutputSize - excessPadding) : prePaddedOutputSize;
            }
            out = new byte[outputSize];

            // Process the data in 3-byte triplets; cells of the final triplet
            // beyond 'outputSize' are not written here
            int i = 0;
            int j = 0;
            // i moves ahead one to three bytes per pass, so a short final group is read with its
            // absent bytes as zero.
            while (i < plain.length) {
                // [0]
                final int curByte0 = plain[i++] & 0xFF;
                // Is there another chunk to write out?
                final int curByte1;
                if (i < plain.length) {
                    // Yes, this is the next byte's int value
                    curByte1 = plain[i++] & 0xFF;
                } else {
                    // No, there is no byte1 (treated as zero bits)
                    curByte1 = 0;
                }
                final int curByte2;
                if (i < plain.length) {
                    // Yes, this is the next byte's int value
                    curByte2 = plain[i++] & 0xFF;
                } else {
                    // No, there is no byte2 (treated as zero bits)
                    curByte2 = 0;
                }

                // Fill (up to) four segments (output cells) with data from input data
                // The only special cases here are
                //  - if there is not every byte needed to fill every segment
                //  - if there were leftover bits that don't fill the last segment
                int segment0 = curByte0 >>> 2;
                // Shifts and masks join the 8-bit bytes into 6-bit values, each 0..63 and so
                // always a valid alphabet index.
                int segment1 = ((curByte0 & 0b11) << 4) | (curByte1 >>> 4);
                int segment2 = ((curByte1 & 0b1111) << 2) | (curByte2 >>> 6);
                int segment3 = (curByte2 & 0b111111);
                out[j++] = alphabet[segment0];
                out[j++] = alphabet[segment1];
                // These checks stop writes past the array when padding is off; with padding on,
                // outputSize is a multiple of 4 and all four cells are always written.
                if (j < outputSize) {
                    out[j++] = alphabet[segment2];
                }
                if (j < outputSize) {
                    out[j++] = alphabet[segment3];
                }
            }

            if (this.padding) {
                // If padding is on, pad the end with padding characters
                // The padding pattern is based on the modulo of the number of bytes
                int modulo = plain.length % 3;
                int excessPadding = (3 - modulo) % 3;
                // Push the padding characters down into the tail of the array
                for (int k = 0; k < excessPadding; k++) {
                    // Remember: the array was constructed with the right length so the
                    //           encoder will start at index (out.length - 1) and count down
                    out[(out.length - 1) - k] = (byte) '=';
                }
            }

        }
        // Output bytes are ASCII
        return new String(out, 0, out.length);
    }
}
