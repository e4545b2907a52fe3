package text.bidi;

import android.util.LayoutDirection;

import java.util.Locale;

/**
 * Some objects that may be used with TextDirectionHeuristic.
 */
public final class TextDirectionHeuristics {
    // Results of the direction algorithms.
    private static final int STATE_RTL = 0;
    /**
     * Every DirectionAlgorithm returns one of these three values. TextDirectionHeuristicBase maps
     * any other value to the default direction.
     */
    private static final int STATE_LTR = 1;
    private static final int STATE_UNKNOWN = 2;

    /**
     * Always decides that the direction of the text is left to right.
     */
    public static final TextDirectionHeuristic LTR = new DefaultHeuristic(null, false);

    /**
     * Always decides that the direction of the text is right to left.
     */
    public static final TextDirectionHeuristic RTL = new DefaultHeuristic(null, true);

    /**
     * Determines the direction based on the first strong directional character, including bidi
     * format chars, falling back to left to right if it finds none.
     */
    public static final TextDirectionHeuristic FIRST_STRONG_LTR =
            new DefaultHeuristic(FirstStrongAlgorithm.INSTANCE, false);

    /**
     * Determines the direction based on the first strong directional character, including bidi
     * format chars, falling back to right to left if it finds none.
     */
    public static final TextDirectionHeuristic FIRST_STRONG_RTL =
            new DefaultHeuristic(FirstStrongAlgorithm.INSTANCE, true);

    /**
     * If the text contains any strong right to left non-format character, determines that the
     * direction is rtl, otherwise, determines that it is ltr.
     */
    public static final TextDirectionHeuristic ANY_STRONG_LTR =
            new DefaultHeuristic(AnyStrongAlgorithm.INSTANCE, false);

    /**
     * Estimates the direction of a string using the locale.
     */
    public static final TextDirectionHeuristic LOCALE = LocaleHeuristic.INSTANCE;

    // Classifies strong directional characters only, ignoring bidi format chars.
    public static int classifyStrong(int dir) {
        // Only the three strong classes decide here. Everything else, including embedding and
        // override format characters, yields STATE_UNKNOWN so that scanning continues.
        switch (dir) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                return STATE_LTR;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                return STATE_RTL;
            default:
                return STATE_UNKNOWN;
        }
    }

    // Classifies strong directional characters including embedding and override format chars.
    public static int classifyWeak(int dir) {
        // Unlike classifyStrong, embedding and override format characters count as strong here.
        // Any other class, such as pop directional format, yields STATE_UNKNOWN.
        switch (dir) {
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                return STATE_RTL;
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                return STATE_LTR;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                return STATE_RTL;
            default:
                return STATE_UNKNOWN;
        }
    }

    private TextDirectionHeuristics() {
    }

    /**
     * Returns STATE_LTR, STATE_RTL or STATE_UNKNOWN for the count characters from start. isRtl
     * checks the range before it calls this.
     */
    public interface DirectionAlgorithm {
        int getDirection(CharSequence cs, int start, int count);
    }

    /**
     * Stateless, so FIRST_STRONG_LTR and FIRST_STRONG_RTL share the single INSTANCE.
     */
    public static class FirstStrongAlgorithm implements DirectionAlgorithm {

        public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();

        private FirstStrongAlgorithm() {
        }

        @Override
        public int getDirection(CharSequence cs, int start, int count) {
            final int end = start + count;
            int result = STATE_UNKNOWN;
            boolean haveStrong = false;
            // Stops at the first character that classifyWeak resolves, so a leading embedding or
            // override mark decides the result before any letter does. An empty range returns
            // STATE_UNKNOWN.
            for (int i = start; i < end && !haveStrong; ++i) {
                result = classifyWeak(Character.getDirectionality(cs.charAt(i)));
                if (result != STATE_UNKNOWN) {
                    haveStrong = true;
                }
            }

            return haveStrong ? result : STATE_UNKNOWN;
        }
    }

    /**
     * With lookForRtl true, this returns STATE_RTL at the first strong RTL character. Text with
     * only strong LTR characters gives STATE_LTR, and text with no strong characters gives
     * STATE_UNKNOWN.
     */
    public static class AnyStrongAlgorithm implements DirectionAlgorithm {

        public static final AnyStrongAlgorithm INSTANCE = new AnyStrongAlgorithm(true);

        public final boolean lookForRtl;

        private AnyStrongAlgorithm(boolean lookForRtl) {
            this.lookForRtl = lookForRtl;
        }

        @Override
        public int getDirection(CharSequence cs, int start, int count) {
            final int end = start + count;
            boolean haveUnlookedFor = false;
            for (int i = start; i < end; ++i) {
                switch (classifyStrong(Character.getDirectionality(cs.charAt(i)))) {
                    case STATE_LTR:
                        if (!lookForRtl) {
                            return STATE_LTR;
                        }
                        haveUnlookedFor = true;
                        break;
                    case STATE_RTL:
                        if (lookForRtl) {
                            return STATE_RTL;
                        }
                        haveUnlookedFor = true;
                        break;
                    default:
                        break;
                }
            }
            // Reached only when the looked-for direction never appeared. The opposite strong
            // direction was seen, so that direction is reported.
            if (haveUnlookedFor) {
                return lookForRtl ? STATE_LTR : STATE_RTL;
            }
            return STATE_UNKNOWN;
        }
    }

    public abstract static class TextDirectionHeuristicBase
            implements TextDirectionHeuristic {
        public final DirectionAlgorithm algorithm;

        public abstract boolean isDefaultRtl();

        public TextDirectionHeuristicBase(DirectionAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        /**
         * Does no range check itself. Only isRtl validates the arguments.
         */
        public final boolean isRtlByAlgorithm(CharSequence cs, int start, int length) {
            final int result = algorithm.getDirection(cs, start, length);
            switch (result) {
                case STATE_LTR:
                    return false;
                case STATE_RTL:
                    return true;
                // Any value other than the two strong states falls back to the default direction,
                // not just STATE_UNKNOWN.
                default:
                case STATE_UNKNOWN:
                    return isDefaultRtl();
            }
        }

        @Override
        public boolean isRtl(CharSequence cs, int start, int length) {
            // Written as a subtraction so that start + length cannot overflow: start =
            // Integer.MAX_VALUE with length = 1 would wrap to a negative sum. A zero length is
            // accepted and yields the default direction.
            if (cs == null || start < 0 || length < 0 || cs.length() - length < start) {
                throw new IllegalArgumentException();
            }
            // A null algorithm, as in LTR, RTL and LOCALE, means the text is never examined.
            return algorithm == null ? isDefaultRtl() : isRtlByAlgorithm(cs, start, length);
        }

    }

    public static class DefaultHeuristic extends TextDirectionHeuristicBase {

        public final boolean defaultRtl;

        public DefaultHeuristic(DirectionAlgorithm algorithm, boolean defaultRtl) {
            super(algorithm);
            this.defaultRtl = defaultRtl;
        }

        @Override
        public boolean isDefaultRtl() {
            return defaultRtl;
        }
    }

    /**
     * Has no algorithm, so the text is ignored and the result follows the default locale.
     */
    public static class LocaleHeuristic extends TextDirectionHeuristicBase {
        public static final LocaleHeuristic INSTANCE = new LocaleHeuristic();

        public LocaleHeuristic() {
            super(null);
        }

        @Override
        public boolean isDefaultRtl() {
            // The default locale is read on every call, so a change to it takes effect without
            // recreating the heuristic.
            return LayoutDirectionUtils.getLayoutDirection(Locale.getDefault())
                    == LayoutDirection.RTL;
        }
    }
}
