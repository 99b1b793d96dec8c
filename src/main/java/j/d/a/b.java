package j.d.a;

import com.bumptech.glide.TransitionOptions;

/**
 * Adds no members; only fixes l's first type argument to b itself.
 */
public final class b<TranscodeType> extends TransitionOptions<b<TranscodeType>, TranscodeType> {

}
