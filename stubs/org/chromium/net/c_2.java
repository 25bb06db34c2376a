package org.chromium.net;

import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;

/** Stand-in for an internal of the Google Mobile Ads SDK, which no registry here serves (its network stack): opens an upload body as a file channel. */
public interface c_2 {
    FileChannel a() throws FileNotFoundException;
}
