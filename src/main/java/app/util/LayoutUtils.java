/*
 * Static helpers for Android UI code: building strings from text and resources, writing and
 * reading SharedPreferences, resolving resources by name, setting layout params, updating
 * RemoteViews, and translating small integer codes to names and back. Visibility codes form one
 * shared table: visibilityToCode and getVisibilityState produce codes 2, 3 and 4 from a View,
 * visibilityName names them, and applyVisibilityState applies them to a view, with 1 meaning
 * removal from the parent. httpMethodFromName is the inverse of httpMethodName and
 * httpMethodString. Apart from the preference writes and view updates, the methods keep no state.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import java.util.Random;

import model.Record;

/**
 * Utility методы для работы с разметкой.
 */
public abstract class LayoutUtils {

    /**
     * Обычный метод с конкатенацией.
     *
     * @param a первая строка
     * @param b вторая строка
     * @return конкатенация строк
     */
    public static String concat2(String a, String b) {
        // Java string concatenation turns a null argument into the text "null", so concat2(null,
        // "x") yields "nullx".
        return a + b;
    }

    /**
     * Обычный метод с конкатенацией.
     *
     * @param a первое значение
     * @param b второе значение
     * @return конкатенация значений
     */
    public static String concatInt(String a, int b) {
        // Builds error text elsewhere in this class, for example concatInt("Unknown visibility ",
        // 5) gives "Unknown visibility 5".
        return a + b;
    }

    /**
     * Обычный метод с конкатенацией.
     *
     * @param a первое значение
     * @return конкатенация значений в виде StringBuilder`а
     */
    public static StringBuilder newStringBuilder(String a) {
        return new StringBuilder().append(a);
    }

    /**
     * Добавляет текст TextView в StringBuilder.
     *
     * @param a           TextView с текстом
     * @param stringArray StringBuilder для аппенда
     */
    public static void appendText(TextView a, StringBuilder stringArray) {
        // The caller's builder is changed in place; the text is copied as it is at the moment of
        // the call.
        stringArray.append(a.getText().toString());
    }

    /**
     * Добавляет строку из ресурсов в StringBuilder.
     *
     * @param resources   контекст
     * @param pos         id строкового ресурса
     * @param stringArray StringBuilder для аппенда
     */
    public static void appendResourceString(Context resources, int pos, StringBuilder stringArray) {
        stringArray.append(resources.getResources().getString(pos));
    }

    /**
     * Добавляет строку из ресурсов в StringBuilder и задает результат в TextView.
     *
     * @param resources   контекст
     * @param pos         id строкового ресурса
     * @param stringArray StringBuilder для аппенда
     * @param resId       TextView
     */
    public static void setResourceText(Context resources, int pos, StringBuilder stringArray, TextView resId) {
        stringArray.append(resources.getResources().getString(pos));
        // The TextView shows the whole builder content, not just the new resource string, and the
        // builder keeps the appended text, so repeated calls with one builder accumulate.
        resId.setText(stringArray.toString());
    }

    public static void appendResourceAndString(
            Context c, int resourceId, StringBuilder sb, String suffix) {
        // The resource text comes first and the suffix after it.
        sb.append(c.getResources().getString(resourceId));
        sb.append(suffix);
    }

    public static boolean isSameMethodName(Record record, String pojo) {
        String name = record.getTarget().getName();
        // Exact, case-sensitive comparison; a null pojo gives false because String.equals returns
        // false for null.
        return name.equals(pojo);
    }

    public static void saveText(TextView e,
                                SharedPreferences.Editor sharedPreferences,
                                String s) {
        // apply commits every pending change on this editor, including any made before this call,
        // and writes them to disk asynchronously.
        sharedPreferences.putString(s, e.getText().toString()).apply();
    }

    public static void putSharedInt(Context context,
                                    String preferencesContext,
                                    int preferencesMode,
                                    String s,
                                    int g) {
        // Each call fetches the named preferences and applies a single key; the new value is
        // visible to readers at once while the disk write happens in the background.
        context.getSharedPreferences(preferencesContext, preferencesMode)
                .edit()
                .putInt(s, g)
                .apply();
    }

    public static void putSharedString(Context context,
                                       String preferencesContext,
                                       int preferencesMode,
                                       String s,
                                       String g) {
        context.getSharedPreferences(preferencesContext, preferencesMode)
                .edit()
                .putString(s, g)
                .apply();
    }

    public static void putSharedBoolean(Context context,
                                        String preferencesContext,
                                        int preferencesMode,
                                        String s,
                                        boolean g) {
        context.getSharedPreferences(preferencesContext, preferencesMode)
                .edit()
                .putBoolean(s, g)
                .apply();
    }

    /**
     * Читает int из SharedPreferences и делит его на i.
     */
    public static int getSharedIntDivided(Context sharedPreferences,
                                          String preferencesId,
                                          int preferencesMode,
                                          String checsh,
                                          int p, int i) {
        // The stored value, or p when the key is absent, is divided with integer division, which
        // truncates toward zero: a stored 7 with i=2 gives 3, and -7 gives -3. An i of zero throws
        // ArithmeticException.
        return sharedPreferences.getSharedPreferences(preferencesId, preferencesMode)
                .getInt(checsh, p) / i;
    }

    /**
     * Читает int из SharedPreferences и делит его на i.
     */
    public static int getSharedIntDividedFrom(FragmentActivity fragment,
                                              String preferencesId,
                                              int preferencesMode,
                                              String checsh,
                                              int p, int i) {
        // Same calculation as getSharedIntDivided, reading the preferences through an activity
        // instead of a plain context.
        return fragment.getSharedPreferences(preferencesId, preferencesMode)
                .getInt(checsh, p) / i;
    }

    /**
     * Возвращает текст ресурса, найденного по имени и типу.
     */
    public static CharSequence getResourceText(Context context, Resources resources, String txt,
                                               String def) {
        // getIdentifier searches for the name txt of resource type def in the context's own
        // package; it returns 0 when nothing matches, and getText(0) then throws
        // Resources.NotFoundException.
        return context.getText(resources.getIdentifier(txt, def, context.getPackageName()));
    }

    /**
     * Ищет ресурс по имени и типу в пакете context и возвращает его текст из context1.
     */
    public static CharSequence getResourceTextFrom(Context context,
                                                   Resources resources,
                                                   String idToSearch,
                                                   String idToSetValue,
                                                   Context context1) {
        // The id is resolved against the package of context but its text is read through context1,
        // so the id must also be valid in context1's resources.
        return context1.getText(resources.getIdentifier(idToSearch, idToSetValue, context.getPackageName()));
    }


    public static void setLayoutParams(int lw, int l2,
                                       LinearLayout linearLayoutParams) {
        // The new params replace any existing ones, so margins, gravity or weight set earlier on
        // this layout are dropped.
        linearLayoutParams.setLayoutParams(new LinearLayout.LayoutParams(
                lw, l2));
    }

    public static void setWeightedLayoutParams(int txt1, int i, float i2,
                                               LinearLayout linearLayoutParams) {
        // The third argument is the weight; it takes effect only when the layout's parent is
        // itself a LinearLayout.
        linearLayoutParams.setLayoutParams(new LinearLayout.LayoutParams(
                txt1, i, i2));
    }

    public static String setViewVisibilityAndGetString(RemoteViews remoteViews,
                                                       int idToSet,
                                                       int visibleField,
                                                       Context context,
                                                       int idToReturnAsString) {
        // RemoteViews only records this change; the target view changes when the RemoteViews are
        // applied, for example by pushing them to an app widget. The returned string is
        // independent of the view.
        remoteViews.setViewVisibility(idToSet, visibleField);
        return context.getResources().getString(idToReturnAsString);
    }

    public static String setTextAndGetString(RemoteViews remoteViews,
                                             int idToSet,
                                             String txt,
                                             Context context,
                                             int idToReturnAsString) {
        // Records the text for idToSet on the RemoteViews; as above, the returned string is a
        // separate resource lookup.
        remoteViews.setTextViewText(
                idToSet,
                txt
        );
        return context.getResources().getString(idToReturnAsString);
    }

    public static int randomInt(int s) {
        // A new Random is seeded on each call; the result lies in 0..s-1, and s must be positive
        // or nextInt throws IllegalArgumentException.
        return new Random().nextInt(s);
    }

    public static int dimensionTimes(Context context, int d, int i2) {
        // The dimension is converted to whole pixels first and then multiplied, so a 16 px
        // dimension with i2=3 gives 48.
        return context.getResources().getDimensionPixelSize(d) * i2;
    }

    /**
     * @param fragmentState Код состояния операции.
     * @return Имя состояния.
     */
    public static String operationStateName(int fragmentState) {
        // Codes outside 1..3 return the four-letter string "null", not a null reference.
        switch (fragmentState) {
            case 1:
                return "NONE";
            case 2:
                return "ADDING";
            case 3:
                return "REMOVING";
            default:
                return "null";
        }
    }

    public static String visibilityName(int visibleConst) {
        // Uses the same codes as visibilityToCode and applyVisibilityState: 1 removed, 2 visible,
        // 3 gone, 4 invisible.
        switch (visibleConst) {
            case 4:
                return "INVISIBLE";
            case 1:
                return "REMOVED";
            case 2:
                return "VISIBLE";
            case 3:
                return "GONE";
            default:
                return "null";
        }
    }

    public static void throwClassCast(Object lw0) {
        // Throws on every call; the argument is ignored.
        throw new ClassCastException();
    }

    /**
     * @param visibility Значение {@link View#getVisibility()}.
     * @return Код состояния видимости.
     */
    public static int visibilityToCode(int visibility) {
        // Maps View.VISIBLE (0) to 2, View.INVISIBLE (4) to 4 and View.GONE (8) to 3. Code 1 is
        // never produced here, because removal is not a View visibility.
        switch (visibility) {
            case 0:
                return 2;
            case 4:
                return 4;
            case 8:
                return 3;
            default:
                throw new IllegalArgumentException(concatInt("Unknown visibility ", visibility));
        }
    }

    public static void throwIfNotNull(Object listener) {
        // Passes silently only for null; any other object throws ClassCastException.
        if (listener != null) {
            throw new ClassCastException();
        }
    }

    public static void throwIfViewNotNull(View view) {
        if (view != null) {
            throw new ClassCastException();
        }
    }

    public static final void applyVisibilityState(int applyVisibilityState, View view) {
        // Code 0 throws a NullPointerException through throw null, and codes outside 0..4 do
        // nothing. Every log call is guarded by Log.isLoggable at VERBOSE level (2), so the
        // message strings are built only when verbose logging is on for that tag.
        switch (applyVisibilityState) {
            case 0:
                throw null;
            case 1:
                // The parent is cast to ViewGroup, and a view that has already been detached is
                // left unchanged.
                ViewGroup container = (ViewGroup) view.getParent();
                if (container != null) {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + container);
                    }
                    container.removeView(view);
                    return;
                }
                return;
            case 2:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(View.VISIBLE);
                return;
            case 3:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
                return;
            case 4:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(View.INVISIBLE);
                return;
            default:
                return;
        }
    }

    public static String httpMethodName(int getHttPmethod) {
        // Inverse of httpMethodFromName; a code outside 1..8 throws a NullPointerException through
        // throw null.
        switch (getHttPmethod) {
            case 1:
                return "GET";
            case 2:
                return "POST";
            case 3:
                return "PUT";
            case 4:
                return "DELETE";
            case 5:
                return "PATCH";
            case 6:
                return "HEAD";
            case 7:
                return "OPTIONS";
            case 8:
                return "TRACE";
            default:
                throw null;
        }
    }

    public static boolean isVisibleState(int visibleConst) {
        // Only codes 2, 3 and 5 yield true; codes 1, 4, 6, 7 and 8 yield false, and any other code
        // throws a NullPointerException.
        switch (visibleConst) {
            case 1:
                return false;

            case 2:
                return true;

            case 3:
                return true;

            case 4:
                return false;

            case 5:
                return true;

            case 6:
                return false;

            case 7:
                return false;

            case 8:
                return false;

            default:
                throw null;
        }
    }

    public static String httpMethodString(int getTextHttPmethod) {
        // Same table as httpMethodName, except that an unknown code returns the string "null"
        // instead of throwing.
        switch (getTextHttPmethod) {
            case 1:
                return "GET";
            case 2:
                return "POST";
            case 3:
                return "PUT";
            case 4:
                return "DELETE";
            case 5:
                return "PATCH";
            case 6:
                return "HEAD";
            case 7:
                return "OPTIONS";
            case 8:
                return "TRACE";
            default:
                return "null";
        }
    }

    public static String jsonTokenName(int getTextJsOnTokenType) {
        // Codes 1..10 map to token names; any other code returns the string "null".
        switch (getTextJsOnTokenType) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * Returns a visibility code for the view: an alpha-0 view whose visibility is VISIBLE gives 4
     * instead of 2; otherwise the result comes from visibilityToCode, so alpha 0.5 with VISIBLE
     * gives 2 and GONE gives 3.
     */
    public static int getVisibilityState(View v) {
        // Полностью прозрачная видимая вьюшка считается невидимой
        if (v.getAlpha() == 0.0f && v.getVisibility() == 0) {
            return 4;
        }
        return visibilityToCode(v.getVisibility());
    }

    public static int httpMethodFromName(String checkName) {
        // The explicit null check runs before any equals call, so a null name fails with a clear
        // message. Matching is case-sensitive, so "get" reaches the final
        // IllegalArgumentException.
        if (checkName == null) {
            throw new NullPointerException("Name is null");
        } else if (checkName.equals("GET")) {
            return 1;
        } else {
            if (checkName.equals("POST")) {
                return 2;
            }
            if (checkName.equals("PUT")) {
                return 3;
            }
            if (checkName.equals("DELETE")) {
                return 4;
            }
            if (checkName.equals("PATCH")) {
                return 5;
            }
            if (checkName.equals("HEAD")) {
                return 6;
            }
            if (checkName.equals("OPTIONS")) {
                return 7;
            }
            if (checkName.equals("TRACE")) {
                return 8;
            }
            throw new IllegalArgumentException("No enum constant org.jsoup.Connection.Method.".concat(checkName));
        }
    }
}
