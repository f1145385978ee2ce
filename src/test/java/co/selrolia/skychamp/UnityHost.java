/*
 * Replays a script of calls the way the Unity scripts would make them, against one real activity,
 * printing each line, its return value and every new message sent to Unity. A line names either an
 * activity method, with its arguments after "|", or HackDetector or DirectPaymentModel with a
 * method that takes the activity as its only argument. Blank lines and lines starting with "#" are
 * skipped.
 */
package co.selrolia.skychamp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import co.selrolia.hackdetectorplugin.HackDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The start: plays Unity's part (see README). */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        SkychampUnityPlayerActivity activity = Robolectric.buildActivity(SkychampUnityPlayerActivity.class).setup().get();
        Map<String, Class<?>> statics = Map.of("HackDetector", HackDetector.class, "DirectPaymentModel", DirectPaymentModel.class);
        int read = 0;
        // The "calls" system property names the script; by default it is stubs/unity-calls.txt,
        // resolved against the working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "stubs/unity-calls.txt")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            // The limit -1 keeps trailing empty fields, so "Share|a|b|c|" passes "" as the last
            // argument and the argument count still matches.
            String[] parts = line.split("\\|", -1), name = parts[0].split("\\.");
            boolean onActivity = name.length == 1;
            Class<?> type = onActivity ? activity.getClass() : statics.get(name[0]);
            Object[] args = onActivity ? Arrays.copyOfRange(parts, 1, parts.length, Object[].class) : new Object[]{activity};
            // The first public method with that name and argument count wins; overloads with the
            // same count are not told apart.
            Method method = Arrays.stream(type.getMethods())
                    .filter(m -> m.getName().equals(name[name.length - 1]) && m.getParameterCount() == args.length)
                    .findFirst().orElseThrow(() -> new NoSuchMethodException(line));
            for (int i = 0; onActivity && i < args.length; i++) {
                Class<?> param = method.getParameterTypes()[i];
                String text = (String) args[i];
                // Boolean.valueOf gives false for any text other than "true" in any case; a bad
                // number throws NumberFormatException and ends the run.
                args[i] = param == int.class ? Integer.valueOf(text) : param == long.class ? Long.valueOf(text)
                        : param == boolean.class ? Boolean.valueOf(text) : text;
            }
            // A static method is called with no target; otherwise the class must have a public
            // static Instance field.
            Object target = onActivity ? activity : Modifier.isStatic(method.getModifiers()) ? null : type.getField("Instance").get(null);
            Object result = method.invoke(target, args);
            // Runs the tasks posted to the main looper, so messages they send are printed under
            // the line that caused them.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("> " + line + (method.getReturnType() == void.class ? "" : "\n  = " + result));
            List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("Unity");
            // read carries over between lines, so each message is printed once.
            for (; read < sent.size(); read++) {
                System.out.println("  " + sent.get(read).msg);
            }
        }
    }
}
