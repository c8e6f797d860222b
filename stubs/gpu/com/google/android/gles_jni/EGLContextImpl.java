// Stand-in for the GPU, which Robolectric lacks (tests only): the platform's context, whose GL is
// native, with a GL that answers from EGLContext's stand-in.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class EGLContextImpl extends EGLContext {

	private final GL gl = EGLContext.answering(GL10.class);

	public EGLContextImpl(long ctx) {
	}

	@Override
	public GL getGL() {
		return gl;
	}
}
