/*
 * Converts between strings and byte streams. writeString encodes text onto an OutputStream, and
 * readString decodes a whole InputStream into a String through copy, copyToInt and copyLong, which
 * move characters in 4096-char chunks. A null charset name means the platform default. The
 * closeQuietly overloads close a stream while ignoring a null stream and any IOException.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class StreamUtils {
	public static void writeString(String str, OutputStream output,String contentType) throws IOException {
		if (str != null)
			if (contentType == null) {
				writeStringDefault(str, output);
			} else {
				// contentType is passed to getBytes as a charset name, so it must be something
				// like "UTF-8"; an unknown name throws UnsupportedEncodingException.
				output.write(str.toString().getBytes(contentType));
			}
	}

	private static void writeStringDefault(String str, OutputStream stream) throws IOException {
		if (str != null)
				stream.write(str.toString().getBytes());
	}

	/**
	 * 关闭流
	 */
	public static void closeQuietly(OutputStream output) {
		try {
			if (output!=null) output.close();
		} catch (IOException ioe) {
			// ignore
		}
	}
	
	
	/**
	 * 转化stream为string
	 */
	public static String readString(InputStream input,String encoding) throws IOException
	    {
	        StringWriter sw = new StringWriter();
	        // The input stream is read to its end but not closed.
	        copy(input, sw, encoding);
	        return sw.toString();
	    }

    public  static void copy( InputStream input, Writer output, String encoding )
        throws IOException
    {
        if ( encoding == null )
        {
            copyToInt( new InputStreamReader( input ), output );
        }
        else
        {
            copyToInt( new InputStreamReader( input, encoding ), output );
        }
    }


    public  static int copyToInt( Reader input, Writer output )
        throws IOException
    {
        long count = copyLong( input, output);
        // Counts above Integer.MAX_VALUE are reported as -1, although all characters were still
        // copied.
        if ( count > 2147483647L )
        {
            return -1;
        }

        return (int) count;
    }

    public  static long copyLong( Reader input, Writer output )
        throws IOException
    {
        char[] buffer = new char[4096];
        long count = 0;
        int n = 0;
        while ( -1 != ( n = input.read( buffer ) ) )
        {
            output.write( buffer, 0, n );
            count += n;
        }

        return count;
    }
    
	/**
	 * 关闭流
	 */
	public static void closeQuietly(InputStream input) {
		try {
			if(input != null)input.close();
		} catch (IOException ioe) {
			// ignore
		}
	}
}
