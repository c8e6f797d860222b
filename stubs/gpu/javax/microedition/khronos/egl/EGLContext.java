// Stand-in for the GPU, which Robolectric lacks (tests only): an EGL that accepts every call and
// reports one config, in place of the platform's native one.
package javax.microedition.khronos.egl;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = answering(EGL10.class);

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();

	/**
	 * An instance of the given EGL or GL interface whose calls all succeed: eglChooseConfig
	 * reports one config, glGetString names OpenGL ES 2.0, and other calls do nothing.
	 */
	public static <T> T answering(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			if (method.getName().equals("eglChooseConfig") && args[4] != null)
				((int[]) args[4])[0] = 1;
			if (method.getName().equals("glGetString"))
				return "OpenGL ES 2.0";
			return answer(method);
		}));
	}

	private static Object answer(Method method) {
		Class<?> type = method.getReturnType();
		if (type == boolean.class)
			return true;
		if (type == int.class)
			return 0;
		return null;
	}
}
