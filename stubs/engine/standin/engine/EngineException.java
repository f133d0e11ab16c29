// Part of the stand-in for the native engines (see ShadowIriCoreJNI and ShadowIriImageToolJNI).
package standin.engine;

import com.evbefen.common.object.ResultCode;

/** A failure inside an engine stand-in that carries the ResultCode to hand back. */
class EngineException extends Exception {
    final ResultCode code;

    EngineException(ResultCode code) {
        this.code = code;
    }
}
