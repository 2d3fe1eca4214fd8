/*
 * Sends the app's HTTP calls with Apache HttpClient and wraps each answer in an ApiResponse. The
 * public helpers choose a method and body type and funnel into executeRequest, except delete,
 * which builds its own request. executeRequest makes a new client, puts the RequestAuthHandler's
 * parameters on the URL, builds a GET or a form, JSON, stream or multipart POST/PUT, lets the
 * handler sign it with a signature from sign(), and runs it through NBSInstrumentation. The answer
 * is read before the finally block shuts the client down, and a failure switches ApiUrls.host
 * between the secondary and preferred hosts before rethrowing as HttpException.
 */
package com.dormevio.zhiyue.android.utils.http;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ProtocolException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

@NBSInstrumented
public class HttpUtils {

	/**
	 * Sent as the User-Agent of each client createClient builds, so setUserAgent takes effect from
	 * the next request on.
	 */
	private String userAgent;
	/**
	 * Key passed to RequestSigner; when blank, sign() returns null and handlers get no signature.
	 */
	private String secret;
	
	public HttpUtils(String userAgent, String secret) {
		this.userAgent = userAgent;
		this.secret = secret;
	}
	
	public void setUserAgent(final String userAgent) {
		this.userAgent = userAgent;
	}
	
	/**
	 * The auth flag picks the request shape, not credentials: true sends the parameters as a form
	 * POST, false as a GET query.
	 */
	public ApiResponse get(final String url, final List<NameValuePair> parameters, final boolean auth, final RequestAuthHandler authHandler) throws HttpException {
		return requestText(url, parameters, null, null, auth, authHandler);
	}
	
	/**
	 * A non-null user adds a Basic Authorization header built from user and passwd; a null user
	 * sends none.
	 */
	public ApiResponse requestText(final String url, final List<NameValuePair> parameters, final String user, final String passwd, final boolean auth, final RequestAuthHandler authHandler) throws HttpException {
		return request(url, parameters, user, passwd, auth, RequestType.Text, authHandler);
	}
	
	// 下载到指定输出流中
	public ApiResponse downloadStream(final String url, final RequestAuthHandler authHandler, final OutputStream os, ProgressCallback pc) throws HttpException {
		// Runs a GET with no parameters (buildParams() gives an empty list, so appendQuery adds
		// nothing) and writes the body into os, which readToStream closes when done; the result's
		// stream is null if reading failed.
		return requestWithStreams(url, buildParams(), null, null, false,	RequestType.Stream, authHandler, null, os, pc);
	}

	/**
	 * auth is true here, so this goes out as a multipart POST that uploads any "file" or "data"
	 * parameter, and the answer is kept as text rather than decoded into a Bitmap.
	 */
	public ApiResponse getImage(final String url, final List<NameValuePair> parameters, final RequestAuthHandler authHandler) throws HttpException {
		return request(url, parameters, null, null, true, RequestType.Image, authHandler);
	}
	/**
	 * Same multipart POST as getImage; Audio answers are likewise kept as text.
	 */
	public ApiResponse getAudio(final String url, final List<NameValuePair> parameters, final RequestAuthHandler authHandler) throws HttpException {
		return request(url, parameters, null, null, true, RequestType.Audio, authHandler);
	}
	
	/**
	 * The auth argument lands in the usePut slot of executeRequest, so true sends a PUT and false
	 * a POST; both carry the JSON as the body.
	 */
	public ApiResponse postJson(final String url, final String json, final boolean auth, final RequestAuthHandler authHandler) throws HttpException {
		return executeRequest(url, buildParams("json", json), null, null, true, auth, RequestType.JSON, authHandler, null, null, null);
	}

	/**
	 * Passes usePut true, so the form goes out as a PUT; null parameters become an empty form.
	 */
	public ApiResponse postText(final String url, List<NameValuePair> parameters, final RequestAuthHandler authHandler) throws HttpException {
		return executeRequest(url, (parameters==null?Collections.<NameValuePair>emptyList():parameters), null, null, true, true, RequestType.Text, authHandler, null, null, null);
	}
	
	/**
	 * Builds its own DELETE outside executeRequest: parameters go into the query first, then the
	 * handler's, and a failure is rethrown as HttpException without the host switch that
	 * executeRequest does.
	 */
	public ApiResponse delete(final String url, final List<NameValuePair> parameters, final String user, final String passwd, final RequestAuthHandler authHandler) throws HttpException {
		final HttpClient httpClient = createClient();
		
		try {
			prepare(httpClient);
			String tmp = url;
			
			tmp = appendQuery(tmp, parameters);
			
			if (authHandler != null) {
				tmp = appendQuery(tmp, authHandler.getParamList());
			}
			
			final HttpDelete httpDelete = new HttpDelete(tmp);
			if (user != null) {
				// Credentials are joined as user:passwd, e.g. "u" and "p" give "u:p", turned into
				// bytes with the platform default charset and Base64-encoded; a null passwd
				// becomes the text "null".
				httpDelete.addHeader("Authorization", "Basic " + Base64Utils.encode((user+":"+passwd).getBytes()));
			}
			
			if (authHandler != null) {
				// The signature covers tmp, which already holds both query parts, and is always
				// requested here, so it is null only when secret is blank.
				authHandler.signRequest(httpDelete, sign(tmp, parameters, false));
			}
			
			final HttpResponse response;
			if(!(httpClient instanceof HttpClient)){
				response = httpClient.execute(httpDelete);
			}else{
				response = NBSInstrumentation.execute(httpClient, httpDelete);
			}
			
			// The body is read fully here because the finally block shuts down the connection
			// manager before the caller sees the result.
			final ApiResponse ask = new ApiResponse(response.getStatusLine().getStatusCode(), new String(readResponseBytes(response), getCharset(response.getEntity())));
			ask.setHeaders(response.getAllHeaders());
			return ask;
		} catch (ClientProtocolException e) {
			throw new HttpException(e.getMessage(), e);
		} catch (IOException e) {
			throw new HttpException(e.getMessage(), e);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * A signed form POST of the parameters (the API's ordinary request). gzipDes asks for a
	 * compressed answer; readResponseBytes unpacks it, so the body is text either way.
	 */
	public ApiResponse request(final String url, final List<NameValuePair> parameters, final boolean gzipDes, final RequestAuthHandler authHandler) throws HttpException {
		return requestText(url, parameters, null, null, true, authHandler);
	}

	/**
	 * A GET with the parameters in the query string.
	 */
	public ApiResponse fetch(final String url, final List<NameValuePair> parameters, final RequestAuthHandler authHandler) throws HttpException {
		return requestText(url, parameters, null, null, false, authHandler);
	}

	/**
	 * A multipart POST of the parameters ("file" and "data" are paths of files to upload).
	 */
	public ApiResponse send(final String url, final List<NameValuePair> parameters, final RequestAuthHandler authHandler) throws HttpException {
		// The multipart branch marks the request as unsigned, so the handler's signRequest
		// receives null as the signature.
		return executeRequest(url, parameters, null, null, true, false, RequestType.Image, authHandler, null, null, null);
	}

	public ApiResponse download(final String url, final RequestAuthHandler authHandler, final OutputStream os, ProgressCallback pc) throws HttpException {
		return downloadStream(url, authHandler, os, pc);
	}

	/**
	 * A POST whose body is the given JSON text.
	 */
	public ApiResponse requestWithBody(final String url, final String body, final boolean gzipDes, final RequestAuthHandler authHandler) throws HttpException {
		return executeRequest(url, buildParams("json", body), null, null, true, false, RequestType.JSON, authHandler, null, null, null);
	}

	public ApiResponse requestWithParams(final String url, final List<NameValuePair> parameters, final String user, final String passwd, final RequestAuthHandler authHandler) throws HttpException {
		return requestText(url, parameters, user, passwd, false, authHandler);
	}

	/**
	 * A form PUT of the parameters; null is sent as no parameters.
	 */
	public ApiResponse sendWithParams(final String url, final List<NameValuePair> parameters, final RequestAuthHandler authHandler) throws HttpException {
		return postText(url, parameters, authHandler);
	}

	/**
	 * A PUT (put true) or POST whose body is the given JSON text.
	 */
	public ApiResponse sendJson(final String url, final String json, final boolean put, final RequestAuthHandler authHandler) throws HttpException {
		return executeRequest(url, buildParams("json", json), null, null, true, put, RequestType.JSON, authHandler, null, null, null);
	}

	// 参数sign为true时不生成签名（如multipart上传）
	private String sign(final String url, final List<NameValuePair> parameters, boolean sign) {
		// Returns null when the flag is true (multipart) or secret is blank; otherwise signs
		// ApiUrls.urlPath(url) with secret and parameters, and by then url already carries the
		// handler's query.
		return (!sign && StringUtils.isNotBlank(secret)) ? RequestSigner.buildSignature(ApiUrls.urlPath(url), secret, parameters) : null;
	}
	
	/**
	 * Turns alternating names and values into pairs: ("json", "{}") gives one pair json={}, and no
	 * arguments give an immutable empty list.
	 */
	public List<NameValuePair> buildParams(String... objects) {
		if (objects == null || objects.length == 0) {
			return Collections.emptyList();
		}
		
		// An odd count, e.g. three strings, leaves a name without a value and is rejected.
		if (objects.length % 2 == 1) {
			throw new IllegalArgumentException("非法参数列表");
		}
		
		List<NameValuePair> list = new ArrayList<NameValuePair>(objects.length/2);
		for (int i = 0; i < objects.length/2; i++) {
			list.add(new BasicNameValuePair(objects[2*i], objects[2*i+1]));
		}

		return list;
	}
	
	/**
	 * Creates a new client per request with UTF-8 content charset, a 30 s connect timeout, a 60 s
	 * socket read timeout, plain HTTP on port 80 and TLS on 443.
	 */
	private HttpClient createClient() {
		final HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 60000);
	
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// The verifier is set on the process-wide default SSLSocketFactory, so it applies to every
		// client using that factory, not just this one.
		SSLSocketFactory.getSocketFactory().setHostnameVerifier(new BrowserCompatHostnameVerifier());
		
		// Each client and its pool serve one call and are shut down by the caller's finally block,
		// so no connection is reused between calls.
		ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
		HttpClient httpClient = new DefaultHttpClient(manager, params);
		httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
		
		return httpClient;
	}

	/**
	 * A Stream type short-circuits to code -1 with an empty body and no network call; downloads
	 * reach requestWithStreams directly instead.
	 */
	private ApiResponse request(final String url, final List<NameValuePair> parameters, final String user, final String passwd, final boolean auth, final RequestType requestType, final RequestAuthHandler authHandler) throws HttpException {
		if (requestType == RequestType.Stream) {
			return new ApiResponse(-1, "");
		}
		
		return requestWithStreams(url, parameters, user, passwd, auth, requestType, authHandler, null, null, null);
	}

	public static String appendQuery(final String url, final List<NameValuePair> parameters) {
		final String query = URLEncodedUtils.format(parameters, "UTF-8");
		
		String tmp = url;
		
		// 处理链接
		if (tmp.indexOf('?') == -1) {
			// With no '?' and an empty query the url is returned unchanged.
			if (query.length() > 0) {
				tmp += '?' + query;
			}
		} else {
			// A url already ending in '&' gets the query without another separator; with an
			// existing '?' the '&' is added even for an empty query, e.g. "a?x=1" becomes
			// "a?x=1&".
			if (tmp.charAt(tmp.length()-1) == '&') {
				tmp += query;
			} else {
				tmp += '&' + query;
			}
		}
		
		return tmp;
	}
	
	/**
	 * max is the Content-Length, or 10240 when that is unknown; current is the running count of
	 * bytes written so far.
	 */
	public static interface ProgressCallback {
		public void onProgress(int max, int current);
	}
	
	/**
	 * Always passes usePut false, so auth requests made through here are POSTs.
	 */
	private ApiResponse requestWithStreams(final String url, final List<NameValuePair> parameters, final String user, final String passwd, final boolean auth, final RequestType requestType, final RequestAuthHandler authHandler, InputStream isPostStream, OutputStream osRespStream, ProgressCallback pc) throws HttpException {
		final ApiResponse response = executeRequest(url, parameters, user, passwd, auth, false, requestType, authHandler, isPostStream, osRespStream, pc);
		return response;
	}
	
	/**
	 * Builds, signs and runs one request and converts the answer by requestType. Order matters:
	 * the handler's query is appended before the request is built and signed, so the signed URL
	 * matches the one sent, and signing happens after the entity is set.
	 */
	private ApiResponse executeRequest(final String url, final List<NameValuePair> parameters, final String user, final String passwd, final boolean auth, boolean usePut, final RequestType requestType, final RequestAuthHandler authHandler, InputStream isPostStream, OutputStream osRespStream, ProgressCallback pc) throws HttpException {
		final HttpClient httpClient = createClient();
		// Expect: 100-continue is turned off here and again on the request, so the body is sent at
		// once without waiting for an interim reply.
		httpClient.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
		
		try {
			prepare(httpClient);
			final HttpUriRequest httpRequest;

			String tmp = url;
			boolean sign = false;
			
			if (authHandler != null) {
				// Handler parameters always go on the URL, even for POST and PUT, so they are part
				// of what is signed.
				tmp = appendQuery(tmp, authHandler.getParamList());
			}

			// auth selects a body-carrying POST or PUT (per usePut); otherwise the parameters go
			// into a GET query.
			if (auth) {
				PutCapablePostRequest httpPost = new PutCapablePostRequest(this, tmp, usePut);
				// Gzip answers are unpacked later by readResponseBytes and readToStream, which
				// check Content-Encoding.
				httpPost.addHeader("Accept-Encoding", "gzip, deflate");
				if (requestType == RequestType.Image || requestType == RequestType.Audio) {
					final MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
					for (NameValuePair param : parameters) {
						// Names "file" or "data", in any letter case, hold a local path sent as a
						// file part; every other value becomes a UTF-8 text part.
						if (param.getName().equalsIgnoreCase("file") || param.getName().equalsIgnoreCase("data")) {
							multipartEntity.addPart(param.getName(), new FileBody(new File(param.getValue())));
						} else {
							multipartEntity.addPart(param.getName(), new StringBody(param.getValue(), Charset.forName("UTF-8")));
						}
					}
					
					httpPost.setEntity(multipartEntity);
					// Multipart bodies are not signed, because sign() returns null when this flag
					// is true.
					sign = true;
				} else if (requestType==RequestType.PostStream) {
					if (isPostStream == null) {
						// Thrown inside the try, so it also triggers the host switch below before
						// being rethrown.
						throw new HttpException("miss stream to post");
					}
					
					// available() is taken as the content length, so the stream must report its
					// full size up front.
					InputStreamEntity entity = new InputStreamEntity(isPostStream, isPostStream.available());
					entity.setContentType("binary/octet-stream");
					httpPost.setEntity(entity);
				} else if(requestType==RequestType.JSON){
					httpPost.addHeader("Content-Type","application/json");
					// Only the value of the first parameter is sent as the JSON body; a null or
					// empty list sends an empty body.
					StringEntity entity = new StringEntity(parameters!=null&&parameters.size()>0?parameters.get(0).getValue():"","UTF-8");
					entity.setContentType("application/json");
					entity.setContentEncoding("UTF-8");
					httpPost.setEntity(entity);
				} else {
					final UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
					httpPost.setEntity(entity);
				}
				
				httpRequest = httpPost;
			} else {
				// For GET the parameters follow the handler's in the query and are therefore part
				// of the signed URL.
				tmp = appendQuery(tmp, parameters);
				HttpGet httpGet = new HttpGet(tmp);
				httpGet.addHeader("Accept-Encoding", "gzip, deflate");
				httpRequest = httpGet;
			}
			
			httpRequest.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

			// The context records the target host and the sent request, which the redirect code
			// below reads to resolve a relative Location.
			HttpContext context = new BasicHttpContext();

			if (user != null) {
				httpRequest.addHeader("Authorization", "Basic " + Base64Utils.encode((user+":"+passwd).getBytes()));
			}
			
			if (authHandler != null) {
				authHandler.signRequest(httpRequest, sign(tmp, parameters, sign));
			}
			
			HttpResponse response;
			if(!(httpClient instanceof HttpClient)){
				response = httpClient.execute(httpRequest, context);
			}else{
				response = NBSInstrumentation.execute(httpClient, httpRequest, context);
			}
			
			// Redirects are followed by hand only for auth requests: on 301, 302, 303 or 307 the
			// Location is fetched once with a GET and that answer replaces the original. A missing
			// Location header throws, which ends in the catch below.
			if (auth) {
				switch (response.getStatusLine().getStatusCode()) {
				case HttpStatus.SC_MOVED_PERMANENTLY:
				case HttpStatus.SC_MOVED_TEMPORARILY:
				case HttpStatus.SC_SEE_OTHER:
				case HttpStatus.SC_TEMPORARY_REDIRECT:
					final Header locationHeader = response.getFirstHeader("location");
					final String location = locationHeader.getValue();
					URI uri;
					try {
						uri = new URI(location);
					} catch (URISyntaxException ex) {
						throw new ProtocolException("Invalid redirect URI: " + location, ex);
					}
					HttpParams params = response.getParams();
					if (!uri.isAbsolute()) {
						if (params.isParameterTrue(ClientPNames.REJECT_RELATIVE_REDIRECT)) {
							throw new ProtocolException("Relative redirect location '" + uri + "' not allowed");
						}
						// Adjust location URI
						HttpHost target = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
						if (target == null) {
							throw new IllegalStateException("Target host not available in the HTTP context");
						}
						HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);

						try {
							URI requestURI = new URI(request.getRequestLine().getUri());
							URI absoluteRequestURI = URIUtils.rewriteURI(requestURI, target, true);
							uri = URIUtils.resolve(absoluteRequestURI, uri);
						} catch (URISyntaxException ex) {
							throw new ProtocolException(ex.getMessage(), ex);
						}
					}
					
					// The redirect target gets a plain GET without the original body, so a
					// redirected POST or PUT arrives as a GET.
					final HttpGet httpGet = new HttpGet(uri);
					if (authHandler != null) {
						authHandler.signRequest(httpRequest, sign(tmp, parameters, sign));
					}
					
					final HttpResponse resp;
					if(!(httpClient instanceof HttpClient)){
						resp = httpClient.execute(httpGet, context);
					}else{
						resp = NBSInstrumentation.execute(httpClient, httpGet, context);
					}
					
					response = resp;
					break;
				default:
				}
			}
			
			// Each type decides how the body is read; it must be consumed here because the finally
			// block shuts down the connection manager.
			ApiResponse ask = null;
			switch (requestType) {
			case Gzip:
				// Gzip keeps the unpacked bytes as rawBody rather than as text.
				ask = new ApiResponse(response.getStatusLine().getStatusCode(), readResponseBytes(response));
				break;
			case Text:
			case PostStream:
			case JSON:
				ask = new ApiResponse(response.getStatusLine().getStatusCode(), new String(readResponseBytes(response), getCharset(response.getEntity())));
				break;
			case Image:
				// An auth Image request was a multipart upload, so its answer is text; a GET Image
				// answer is decoded into a Bitmap.
				if (auth){
					ask = new ApiResponse(response.getStatusLine().getStatusCode(), new String(readResponseBytes(response), getCharset(response.getEntity())));
				}
				else{
					ask = new ApiResponse(response.getStatusLine().getStatusCode(), readBitmap(response));
				}	
				break;
			case Binary:
				ask = new ApiResponse(response.getStatusLine().getStatusCode(), readBytes(response));
				break;
			case Stream:
				boolean okay = readToStream(response, osRespStream, pc);
				// The conditional is typed OutputStream, so the stream constructor is chosen even
				// when it yields null after a failed read.
				ask = new ApiResponse(response.getStatusLine().getStatusCode(), !okay ? null : osRespStream);
				break;
			case Audio:
				if(auth){
					ask = new ApiResponse(response.getStatusLine().getStatusCode(), new String(readResponseBytes(response), getCharset(response.getEntity())));
				}
		     	break;
			}
			
			ask.setHeaders(response.getAllHeaders());
			return ask;
		} catch (Exception e) {
			// Any failure flips the API host, from the secondary host back to the one saved in
			// user preferences, or to the secondary host when one is set, so the next call tries
			// the other server.
			if(StringUtils.equals(ApiUrls.host, ApiUrls.apiHostSecondary)){
				UserPreferences up = ZhiyueApplication.getInstance().getUserPreferences();
				if(up !=null){
					ApiUrls.host = up.getHost();
				}
			}else if(StringUtils.isNotBlank(ApiUrls.apiHostSecondary)){
				ApiUrls.host = ApiUrls.apiHostSecondary;
			}
			throw new HttpException(e.getMessage(), e);
		} catch (OutOfMemoryError e) {
			// OutOfMemoryError is an Error, not an Exception, so it skips the host switch and is
			// only wrapped.
			throw new HttpException(e.getMessage(), e);
		} finally {
			// Closes every connection of this one-off client, whether the call succeeded or not.
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * Copies the entity into os in 4096-byte reads, unpacking gzip, and reports progress after
	 * each chunk. Returns true on a full copy, and false when there is no entity or reading threw;
	 * in that case the stack trace is printed and the error is swallowed.
	 */
	public boolean readToStream(HttpResponse response, OutputStream os, ProgressCallback pc) throws IOException {
		HttpEntity entity = response.getEntity();
		if (entity != null) {
			int total = (int) entity.getContentLength();
			if (total <= 0) {
				// An unknown length (-1) or zero falls back to 10240; the value serves both as the
				// progress max and as the output buffer size, so a 5 MB body gets a 5 MB buffer.
				total = 10240;
			}
 
			//设置写入输出流的缓存大小
			BufferedOutputStream bos = new BufferedOutputStream(os, total);
			InputStream stream = entity.getContent();
 
			try {
				Header contentEncoding = response.getFirstHeader("Content-Encoding");
				// A Content-Encoding containing gzip in any case wraps the stream, so total is the
				// packed length while current counts unpacked bytes and can exceed it.
				if (contentEncoding != null && StringUtils.isNotBlank(contentEncoding.getValue()) && contentEncoding.getValue().toLowerCase().indexOf("gzip") != -1) {
					stream = new GZIPInputStream(stream);
				}
				
				byte[] buffer = new byte[4096];
				int read;
				int current = 0;
				//读取网络流，每次不超过4096个字节，返回读取的字节数量到变量read
				//直到读取完成，返回-1时退出循环
				while (-1 != (read = stream.read(buffer))) {
					//写入缓存
					bos.write(buffer, 0, read);
					current += read;
					//通知当前进度
					if (pc != null) {
						pc.onProgress(total, current);
					}
				}
				return true;
			} catch (Exception e) {
				// Errors are not rethrown; the method falls through to return false.
				e.printStackTrace();
			}finally{
				if (stream != null) {
					stream.close();
				}
				entity.consumeContent();
				// Closing the buffered stream flushes it and also closes the caller's os, on
				// failure as well.
				bos.close();
			}
		}
		
		return false;
	}

	/**
	 * Collects the body in memory through readToStream; null when there was no entity or reading
	 * failed.
	 */
	public byte[] readBytes(HttpResponse response) throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(8192);
		if (readToStream(response, byteArrayOutputStream, null)) {
			return byteArrayOutputStream.toByteArray();
		}
		
		return null;
	}
	
	/**
	 * 服务器返回流直接转换成图片Bitmap。
	 */
	public Bitmap readBitmap(HttpResponse response) throws IOException {
		// The stream is closed and the entity consumed even if decoding throws; the result is null
		// when there is no entity.
		Bitmap bitmap = null;
		InputStream instream = null;
		HttpEntity entity = response.getEntity();
		if (entity != null) {
			try {
				instream = entity.getContent();
				bitmap = NBSBitmapFactoryInstrumentation.decodeStream(new SkipInputStream(instream));
			} finally {
				if (instream != null) {
					instream.close();
				}

				entity.consumeContent();
			}
		}

		return bitmap;
	}

	/**
	 * Takes the charset from the Content-Type, e.g. "text/html; charset=GBK" gives GBK, and
	 * defaults to UTF-8.
	 */
	public String getCharset(HttpEntity entity) {
		String cs = EntityUtils.getContentCharSet(entity);
		return cs == null ? "UTF-8" : cs;
	}

	/**
	 * 读取服务器返回流的全部字节，gzip编码时先解压。
	 */
	public byte[] readResponseBytes(HttpResponse response) throws IOException {
		
		// Expects a non-null entity; reads in 4096-byte chunks into a growing buffer until read
		// returns -1.
		InputStream instream = response.getEntity().getContent(); 
		Header contentEncoding = response.getFirstHeader("Content-Encoding"); 
		if (contentEncoding != null && contentEncoding.getValue().toLowerCase().indexOf("gzip") != -1){ 
		    instream = new GZIPInputStream(instream); 
		} 
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream(10240);
		byte tmp[] = new byte[4096];
		while (true) {
			int l = instream.read(tmp); 
			if (-1 == l) {
				break;
			}
			
			baos.write(tmp, 0, l);
		} 
		
		instream.close();
		return baos.toByteArray();
	}

	
	/**
	 * Empty; delete and executeRequest call it right after creating the client.
	 */
	private void prepare(HttpClient httpClient) {
	}
	
	/**
	 * How executeRequest reads the answer: Text, PostStream and JSON as text, Gzip as bytes,
	 * Binary through readToStream, Stream into the caller's stream, and Image and Audio as text
	 * for auth calls, with a non-auth Image decoded into a Bitmap.
	 */
	enum RequestType {
		Text, Gzip, Image, Audio, Binary, Stream, PostStream, JSON
	}
}
