package w4;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for an internal of the Google Mobile Ads SDK, which no registry here serves: an ad manager that keeps loaded ads by key. */
public final class b_2 {
    public final Map<String, Object> b = new HashMap<>();
}
