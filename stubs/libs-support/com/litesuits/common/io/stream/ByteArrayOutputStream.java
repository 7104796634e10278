// Stand-in for LiteCommon (com.litesuits.common.io.stream.ByteArrayOutputStream): commons-io's growing byte buffer.
package com.litesuits.common.io.stream;

public class ByteArrayOutputStream extends org.apache.commons.io.output.ByteArrayOutputStream {
}
