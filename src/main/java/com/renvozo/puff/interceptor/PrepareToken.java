/*
 * Makes sure a call has upload tokens before passing it down the chain. With no current token, it
 * polls a cached item for the bean's module, file type and suffix. If none is cached, it fetches a
 * batch through requestTokens, stores it in TokenCache and polls one. It then prepares each
 * token's server, sets the tokens on the call and checks the file size. onHandleCommand tops up
 * the cache in advance, and requestTokens must be overridden by a subclass.
 */
package com.renvozo.puff.interceptor;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Base64;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffBean;
import com.renvozo.puff.PuffCall;
import com.renvozo.puff.PuffConfig;
import com.renvozo.puff.PuffContext;
import com.renvozo.puff.error.FileSizeException;
import com.renvozo.puff.error.HttpException;
import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.error.TokenException;
import com.renvozo.puff.log.PLog;
import com.renvozo.puff.token.TokenCache;
import com.renvozo.puff.uploader.library.recorder.FileRecorder;
import com.renvozo.puff.uploader.library.recorder.HashKeyGenerator;
import com.renvozo.puff.utils.PuffStatics;
import com.renvozo.puff.utils.PuffUtils;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class PrepareToken implements Interceptor {
    /**
     * Shared singleton cache; both onIntercept and onHandleCommand read and write it.
     */
    private final TokenCache mTokenCache;

    public PrepareToken() {
        mTokenCache = TokenCache.getInstance();
    }

    @Override
    public synchronized Puff.Response onIntercept(Chain chain) throws Exception {
        PuffCall call = chain.getPuffCall();

        // A call that already has a token skips the whole token step.
        if (chain.getPuffCall().getCurrentToken() == null) {
            // Cache token, multithread support
            PuffStatics statics = chain.getPuffCall().getStatics();
            statics.tokenStartTimeMillis = System.currentTimeMillis();
            TokenCache.TokenItem tokenPool;
            synchronized (mTokenCache) {
                tokenPool = readOrRequestToken(call);
            }

            statics.tokenEndTimeMillis = System.currentTimeMillis();

            if (tokenPool == null) {
                throw new TokenException("Tokens == null!");
            }

            PLog.debug("获得可用 token: %s", tokenPool.toString());

            /**  fill custom arguments for generating the key and recording upload info*/
            fillArguments(call.getPuffBean().getModule(), tokenPool.tokens);

            // choose valid token
            chain.getPuffCall().setTokens(tokenPool.tokens);
            // setTokens decides which token is current; a null here also ends in TokenException.
            Puff.Token token = chain.getPuffCall().getCurrentToken();
            if (token == null) {
                throw new TokenException();
            }

            // Runs after the tokens are set because the size limit comes from the chosen token.
            checkFileSize(call.getPuffBean(), token);
        }

        return chain.proceed(chain.getPuffCall());
    }

    /**
     * Reads fsizeLimit from JSON decoded as URL-safe Base64 from the token string's part starting
     * at its last ':'. A decode failure is logged and skips the check, and a missing field means
     * Long.MAX_VALUE. Example: fileSize 10485760 with fsizeLimit 5242880 throws FileSizeException.
     */
    protected void checkFileSize(PuffBean puffBean, Puff.Token token) throws FileSizeException {
        long fileSize = puffBean.getFileSize();
        if (!TextUtils.isEmpty(token.token)) {
            JSONObject tokenObj = null;

            try {
                // parse JSON base64("xxxxx:");
                String jsonString = token.token;
                jsonString = jsonString.substring(jsonString.lastIndexOf(":"));
                jsonString = new String(Base64.decode(jsonString, Base64.URL_SAFE));
                tokenObj = new JSONObject(jsonString);
            } catch (Throwable e) {
                PLog.warn(e);
            }

            if (tokenObj != null) {
                long fsizeLimit = tokenObj.optLong("fsizeLimit", Long.MAX_VALUE);
                PLog.debug("Token 限制的文件大小: %d", fsizeLimit);
                if (fileSize > fsizeLimit) {
                    throw new FileSizeException("limit: " + Formatter.formatFileSize(PuffContext.getContext(), fsizeLimit));
                }
            }
        }
    }

    /**
     * Gives each token's server a FileRecorder in the app cache directory under the server name,
     * and a HashKeyGenerator seeded with module, '-' and server name, e.g. module "avatar" and
     * server "qiniu" give "avatar-qiniu". Either is set only where none exists yet.
     */
    private void fillArguments(String module, Puff.Token[] tokens) throws Exception {
        for (Puff.Token token : tokens) {
            Puff.Server configServer = token.server;
            if (configServer.getChunkRecorder() == null) {
                File fileRecorderFoler = new File(PuffContext.getContext().getCacheDir(), configServer.name);
                FileRecorder fileRecorder = new FileRecorder(fileRecorderFoler.getAbsolutePath());
                configServer.setChunkRecorder(fileRecorder);
            }

            if (configServer.getKeyGenerator() == null) {
                // default hash-key
                HashKeyGenerator keyGenerator = new HashKeyGenerator(module + "-" + configServer.name);
                configServer.setKeyGenerator(keyGenerator);
            }
        }
    }

    /**
     * Polls first; only when nothing cached matches module, file type and suffix does it request
     * maxCacheTokenSize tokens.
     */
    private TokenCache.TokenItem readOrRequestToken(PuffCall call) throws Exception {
        PuffBean puffBean = call.getPuffBean();
        TokenCache.TokenItem tokenPool = mTokenCache.pollToken(puffBean.getModule(),
                puffBean.getPuffFileType(),
                puffBean.getFileSuffix());
        if (tokenPool == null) {
            PLog.debug("本地查无 %s 的 token 缓存," +
                            "需要的文件后缀为 %s, 发起 token 请求!",
                    puffBean,
                    puffBean.getFileSuffix());

            tokenPool = requestToken2DB(call, call.getPuffConfig().maxCacheTokenSize);
        }

        return tokenPool;
    }

    @Override
    public Puff.Response onInterceptorError(Throwable tr) {
        Puff.Error errorInfo = new Puff.Error();
        errorInfo.step = PuffError.STEP_TOKEN;
        errorInfo.code = PuffError.DEFAULT_ERROR;

        tr = PuffUtils.getCausedThrowable(tr);

        String defaultMsg = tr.getClass().getSimpleName() + ": " + tr.getMessage();
        if (tr instanceof HttpException) {
            HttpException httpException = (HttpException) tr;
            errorInfo.code = httpException.getResponseCode();
            errorInfo.message = String.format("response(%s),url(%s)", httpException.getResponseMessage(), httpException.getUrl());

            if (errorInfo.code >= 400 && errorInfo.code < 500) {
                // client error, we should not try again!
                errorInfo.rescueMe = false;
            }
        } else {
            errorInfo.code = PuffError.statusCodeByThrowable(tr);
        }

        if (TextUtils.isEmpty(errorInfo.message)) {
            errorInfo.message = defaultMsg;
        } else if (errorInfo.rescueMe && errorInfo.message.contains("err_msg")) {
            // response message does contain `err_msg`, and we should not try again!
            errorInfo.rescueMe = false;
        }

        return new Puff.Response(errorInfo);
    }

    /**
     * 执行 token 队列预加载，按照以<b>模块+文件类型+后缀</b>为 Key 维护.
     *
     * @param command 执行命令参数
     */
    @Override
    public void onHandleCommand(Chain chain, PuffCommand command) {
        int tokenCount = mTokenCache.getCacheTokenCount(
                command.getModule(),
                command.getPuffFileType(),
                command.getFileSuffix());
        if (tokenCount > 0) {
            TokenCache.TokenItem tokenPool = mTokenCache.peekToken(
                    command.getModule(),
                    command.getPuffFileType(),
                    command.getFileSuffix(), false);
            // Only the peeked item's expiry is checked. If it has expired, the whole entry for
            // that key is cleared and counted as empty.
            if (tokenPool != null && tokenPool.expireTimemillis < System.currentTimeMillis()) {
                // cached tokens have expired, drop them all
                mTokenCache.clearToken(command.getModule(),
                        command.getPuffFileType(),
                        command.getFileSuffix());
                tokenCount = 0;
            }
        }
        PuffConfig config = chain.getPuffCall().getPuffConfig();
        // Example: maxCacheTokenSize 5 with 2 cached gives reloadCount 3 and a request for 4
        // tokens below; 5 or more cached gives 0 and only a log line.
        int reloadCount = tokenCount < config.maxCacheTokenSize ?
                config.maxCacheTokenSize - tokenCount : 0;
        String moduleInfo = command.getModule() + "-" + command.getPuffFileType();
        if (reloadCount > 0) {
            // 执行 token 预加载！
            PLog.debug("[%s]执行 Token 预加载，需要补充请求的数量: %d",
                    moduleInfo,
                    reloadCount);

            // A failed prefetch is only logged, so handling a command never throws; onIntercept
            // still fetches on demand.
            try {
                // request one more token than the missing count
                requestToken2DB(chain.getPuffCall(), ++reloadCount);
            } catch (Throwable e) {
                PLog.warn(e);
            }
        } else {
            PLog.debug("[%s]执行 Token 预加载,不过由于数量充足，不再请求。", moduleInfo);
        }
    }

    /**
     * Stores the whole fetched batch under module and file type, then polls one item matching the
     * bean's suffix, leaving the rest cached for later calls.
     */
    protected TokenCache.TokenItem requestToken2DB(PuffCall call, int requestCount) throws Exception {
        List<TokenCache.TokenItem> tokenPools = requestTokens(call, requestCount);
        PuffBean puffBean = call.getPuffBean();
        mTokenCache.putToken(puffBean.getModule(), puffBean.getPuffFileType(), tokenPools);
        return mTokenCache.pollToken(puffBean.getModule(),
                puffBean.getPuffFileType(),
                puffBean.getFileSuffix());
    }

    /**
     * The base version always throws; a subclass supplies the real request for count tokens.
     */
    protected List<TokenCache.TokenItem> requestTokens(PuffCall call, int count) throws Exception {
        throw new IllegalArgumentException("You must override this function!");
    }
}
