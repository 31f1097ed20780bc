/*
 * Reads the whole request body into memory when built and serves it again from that copy. getBody
 * and any number of stream or reader reads all see the same bytes.
 */
package com.calrovo.masking.appuser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * 缓存请求体的请求: the body is read once, so the filter can look into it and the application
 * still reads it whole.
 */
public class CachedBodyHttpServletRequest extends HttpServletRequestWrapper
{
    private final byte[] body;

    public CachedBodyHttpServletRequest(HttpServletRequest request) throws IOException
    {
        super(request);
        // This consumes the wrapped request's stream, so the wrapper must be built before anything
        // else reads it.
        body = request.getInputStream().readAllBytes();
    }

    /**
     * 请求体文本, in the request's character encoding (UTF-8 when it names none).
     */
    public String getBody()
    {
        return new String(body, charset());
    }

    @Override
    public ServletInputStream getInputStream()
    {
        // Each call starts a fresh stream at the first byte.
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        return new ServletInputStream()
        {
            @Override
            public int read()
            {
                return in.read();
            }

            @Override
            public boolean isFinished()
            {
                // The stream counts as finished once no unread bytes remain in it.
                return in.available() == 0;
            }

            @Override
            public boolean isReady()
            {
                return true;
            }

            @Override
            public void setReadListener(ReadListener listener)
            {
                // Non-blocking reads with a listener are not supported.
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public BufferedReader getReader()
    {
        return new BufferedReader(new InputStreamReader(getInputStream(), charset()));
    }

    private Charset charset()
    {
        String encoding = getCharacterEncoding();
        // Charset.forName throws for an encoding name the JVM does not know.
        return encoding == null ? StandardCharsets.UTF_8 : Charset.forName(encoding);
    }
}
