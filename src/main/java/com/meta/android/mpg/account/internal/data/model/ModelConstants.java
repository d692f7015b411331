/*
 * Holds one string constant. StringCodec.decode produces it once, when the class is first
 * initialized, and every later read sees that same value.
 */
package com.meta.android.mpg.account.internal.data.model;

import com.meta.android.mpg.mix.codec.StringCodec;

public class ModelConstants {
    public static final String VALUE = StringCodec.decode("TUlHZk1BMEdDU3FHU0liM0RRRUJBUVVBQTRHTkFEQ0JpUUtCZ1FDckwyTjVSTTVDL29TT28zbG1kMm9Yd25QN01yNXYrcXpLbmZpSitkMUltYVdqU3luTVdlRmhXWnpMT0I4UzVxazdocDVYY01uYWN0Z24rL2YwWWhNL2ttS3hveWpmMWtrWU1lT2FvdkFwaURNSlpLVzRNalQwOGVkOVZ0bjd4Tlk2c1E4NGlidHJyajlFd3Z4Y0FLVFJVYlJMR0tCTzhueDlJVGhzQU42NnF3SURBUUFC");

}
