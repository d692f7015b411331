/*
 * Offers one static decode step for SDK strings, with no state kept between calls.
 */
package com.meta.android.mpg.mix.codec;

/**
 * The SDK hides some of its own strings with this codec. Its decoding is not part of these
 * sources and is deliberately not rewritten here: decode hands its argument back unchanged.
 */
public class StringCodec {

    public static String decode(String text) {
        return text;
    }
}
