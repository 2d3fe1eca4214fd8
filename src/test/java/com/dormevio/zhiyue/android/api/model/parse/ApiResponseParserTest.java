/*
 * Feeds ApiResponseParser raw answer strings and checks that the result code is parsed and that
 * unreadable answers raise ApiException.
 */
package com.dormevio.zhiyue.android.api.model.parse;

import static org.junit.Assert.assertEquals;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server's answers that can't be read become ApiException.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseParserTest {

    private final ApiResponseParser parser = new ApiResponseParser(new JsonHelper());

    @Test
    public void resultCodeIsRead() throws Exception {
        // The result code arrives as a JSON string and comes back as the int 3.
        assertEquals(3, parser.parseResultCode("{\"result\":\"3\"}"));
    }

    @Test(expected = ApiException.class)
    public void answerWithoutResultIsAnApiException() throws Exception {
        parser.parseResultCode("{\"message\":\"busy\"}");
    }

    @Test(expected = ApiException.class)
    public void answerThatIsNoObjectIsAnApiException() throws Exception {
        // An HTML error page is not JSON at all, unlike the object without a result field above.
        parser.parseHostQueryResult("<html>gateway error</html>");
    }
}
