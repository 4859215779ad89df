/*
 * Holds all shared app state and moves it between bundled JSON, SharedPreferences and the screens.
 * The constructor fills questions and apps from raw JSON by reflection. Then load restores
 * settings, counters, likes, history and the current test, and falls back to newQuiz when the
 * stored answers don't match the question count. Screens read and write the public fields directly
 * and call save to persist them; advance, newQuiz and the like accessors change the test state in
 * between.
 */
package app.quiz.session;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;
import java.util.Vector;

import app.ads.AdBanner;
import app.quiz.core.results.Question;
import app.quiz.core.session.Clock;
import app.quiz.core.session.HistoryItem;
import app.quiz.model.AppInfo;
import app.quiz.model.Question2;
import app.sound.SoundPlayer;
import ru.zenvitra.testsystempython3x.R;
import ru.zenvitra.testsystempython3x.StartContainer;

/**
 * Настройки, состояние теста, лайки, история и счётчики.
 * Конструктор восстанавливает сохранённое методом save() или начинает новый тест.
 */
public class QuizSession {
    /** Сколько результатов хранит история */
    private static final int HISTORY_SIZE = 10;

    // Настройки
    public int volume;
    /**
     * Defaults to 20; the settings bar maps progress 0 to 10 onto sizes 15 to 25.
     */
    public int fontSize;
    public boolean animations, shuffleAnswers, keepScreenOn, nightMode, followSystemTheme, likesEnabled;

    // Текущий тест
    public Vector<Question2> questions = new Vector<>();
    /** Порядок показа: номер в показе -> номер вопроса в questions */
    public ArrayList<Integer> questionOrder;
    /** Итоги по номерам вопросов в questions */
    public Vector<Question> results;
    /**
     * Set on every path through load, so it exists once the constructor returns.
     */
    public Progress progress;
    /** Номер в порядке показа вопроса, на который ответили последним */
    public int questionIndex;
    /** "1" за каждый верный ответ, "0" за неверный */
    public String answerLog;
    /**
     * newQuiz clears all five and load restores them. advance is the only method here that raises
     * endOfTest, and MainFragment's start button sets inProgress.
     */
    public boolean endOfTest, inProgress, quizFinished, ready, resultRequested;
    /**
     * Reset to empty by newQuiz; ViewRatingFragment rates this code unless showCodeKey is set.
     */
    public String code;

    // Просмотр кодов из истории
    public String codeKey = "";
    /**
     * When true, the rating screen uses codeKey instead of code; the history list sets it together
     * with codeKey.
     */
    public boolean showCodeKey;
    public String selectedCode = "";
    /**
     * Cleared whenever the main menu builds its view and set by the history list, which decides
     * where a code opened from history leads back.
     */
    public boolean showAllResults;
    /**
     * load always adds exactly HISTORY_SIZE slots, and save reads indexes 0 to 9, so the list must
     * keep that size.
     */
    public ArrayList<HistoryItem> history = new ArrayList<>();
    public Clock clock = new Clock();

    // Счётчики (сохраняет StatsSaver)
    public int totalAnswers, rightAnswers, wrongAnswers, hintsUsed, launchCount;
    /**
     * Held in milliseconds; the achievements screen divides it by 1000 before formatting.
     */
    public long totalTime;

    public Vector<AppInfo> apps = new Vector<>();
    public SoundPlayer soundPlayer;
    public AdBanner adBanner;
    public final SharedPreferences preferences;
    /**
     * One entry per question in the order of questions, reachable only through getAnswerStats and
     * setLiked.
     */
    private final Vector<AnswerStats> answerStats = new Vector<>();

    public QuizSession(StartContainer container) {
        preferences = container.getSharedPreferences("quiz", Context.MODE_PRIVATE);
        try {
            JSONArray list = readJson(container, R.raw.questions);
            for (int i = 0; i < list.length(); i++) {
                questions.add(fill(new Question2(), list.getJSONObject(i)));
            }
            list = readJson(container, R.raw.apps);
            for (int i = 0; i < list.length(); i++) {
                apps.add(fill(new AppInfo(), list.getJSONObject(i)));
            }
        } catch (JSONException | IllegalAccessException e) {
            // Malformed bundled JSON, or a field that reflection can't set, stops construction
            // with an unchecked exception.
            throw new IllegalStateException(e);
        }
        // Must come after the JSON loading, since load sizes the likes by questions.size() and
        // compares the stored results with it.
        load();
        // Created after load, so the stored settings are already in place when it receives this
        // session.
        soundPlayer = new SoundPlayer(container, this);
        adBanner = new AdBanner(container, container.bannerAdUnitId);
    }

    private static JSONArray readJson(Context context, int rawId) throws JSONException {
        Scanner scanner = new Scanner(context.getResources().openRawResource(rawId), "UTF-8");
        // The \A delimiter makes the whole stream one token; an empty resource has no token, and
        // next throws NoSuchElementException.
        return new JSONArray(scanner.useDelimiter("\\A").next());
    }

    /** Заполняет открытые поля объекта одноимёнными значениями из JSON. */
    private static <T> T fill(T target, JSONObject json) throws IllegalAccessException {
        // getFields lists only public fields, including inherited ones.
        for (Field field : target.getClass().getFields()) {
            if (field.getType() == int.class) {
                // optInt gives 0 for a missing or non-numeric key.
                field.setInt(target, json.optInt(field.getName()));
            } else {
                // Every non-int public field receives optString's value, so such fields must be
                // String.
                field.set(target, json.optString(field.getName()));
            }
        }
        return target;
    }

    /** Новый тест: вопросы в случайном порядке, прогресс с нуля. */
    public void newQuiz() {
        // Builds the identity order 0 to n - 1 and then shuffles it, so three questions might
        // become [2, 0, 1].
        questionOrder = new ArrayList<>();
        results = new Vector<>();
        for (int i = 0; i < questions.size(); i++) {
            questionOrder.add(i);
            results.add(new Question());
        }
        Collections.shuffle(questionOrder);
        // A fresh Progress starts currentIndex, bonus and all counts at zero; counters, likes and
        // history are not touched.
        progress = new Progress();
        questionIndex = 0;
        answerLog = "";
        endOfTest = false;
        inProgress = false;
        quizFinished = false;
        ready = false;
        code = "";
    }

    /** Переход к следующему вопросу; после последнего выставляет endOfTest. */
    public void advance() {
        // With 20 questions, currentIndex 19 fails the check, so the index stays 19 and endOfTest
        // becomes true. With no questions, the first call ends the test.
        if (progress.currentIndex + 1 < questions.size()) {
            progress.currentIndex++;
        } else {
            endOfTest = true;
        }
    }

    public AnswerStats getAnswerStats(int question) {
        // question is the index in questions, not the shown position; an index outside 0 to size -
        // 1 makes Vector.get throw.
        return answerStats.get(question);
    }

    public void setLiked(int question, boolean liked) {
        // Changes only the flag and leaves the likes count as it is.
        answerStats.get(question).liked = liked;
    }

    private void load() {
        SharedPreferences p = preferences;
        // Each getter's second argument is the default, used on first run or when the key was
        // never written.
        volume = p.getInt("volume", 100);
        fontSize = p.getInt("fontSize", 20);
        animations = p.getBoolean("animations", true);
        shuffleAnswers = p.getBoolean("shuffleAnswers", true);
        keepScreenOn = p.getBoolean("keepScreenOn", false);
        nightMode = p.getBoolean("nightMode", false);
        followSystemTheme = p.getBoolean("followSystemTheme", true);
        likesEnabled = p.getBoolean("likesEnabled", true);

        totalAnswers = p.getInt("totalAnswers", 0);
        rightAnswers = p.getInt("rightAnswers", 0);
        wrongAnswers = p.getInt("wrongAnswers", 0);
        hintsUsed = p.getInt("hintsUsed", 0);
        totalTime = p.getLong("totalTime", 0);
        launchCount = p.getInt("launchCount", 0);

        for (int i = 0; i < questions.size(); i++) {
            AnswerStats stats = new AnswerStats();
            // The keys carry the question's index in questions, so reordering the JSON would
            // attach stored likes to other questions.
            stats.likes = p.getInt("likes" + i, 0);
            stats.liked = p.getBoolean("liked" + i, false);
            answerStats.add(stats);
        }
        for (int i = 0; i < HISTORY_SIZE; i++) {
            HistoryItem item = new HistoryItem();
            item.code = p.getString("historyCode" + i, "");
            item.date = p.getString("historyDate" + i, "");
            item.checked = p.getBoolean("historyChecked" + i, false);
            item.percent = p.getInt("historyPercent" + i, 0);
            history.add(item);
        }

        // Итог вопроса записан цифрой: 0 - без ответа, 1 - неверно, 2 - верно
        String[] order = p.getString("questionOrder", "").split(",");
        String outcomes = p.getString("results", "");
        // This covers the first run, where the string is empty, and a changed question count: 20
        // questions with a stored length of 19 start a new test.
        if (outcomes.length() != questions.size()) {
            newQuiz();
            return;
        }
        questionOrder = new ArrayList<>();
        results = new Vector<>();
        for (int i = 0; i < questions.size(); i++) {
            // split drops the trailing empty field left by save's final comma, so "2,0,1," yields
            // three entries.
            questionOrder.add(Integer.parseInt(order[i]));
            Question result = new Question();
            // Any digit other than '0' counts as answered, and only '2' counts as correct.
            result.answered = outcomes.charAt(i) != '0';
            result.correct = outcomes.charAt(i) == '2';
            results.add(result);
        }
        // Progress and flags are restored only on this path, because the newQuiz branch above
        // returns before reaching them.
        progress = new Progress();
        progress.bonus = p.getFloat("bonus", 0);
        progress.currentIndex = p.getInt("currentIndex", 0);
        progress.elapsedMillis = p.getLong("elapsedMillis", 0);
        progress.questionsAnswered = p.getInt("questionsAnswered", 0);
        progress.fiftyFiftyUses = p.getInt("fiftyFiftyUses", 0);
        questionIndex = p.getInt("questionIndex", 0);
        answerLog = p.getString("answerLog", "");
        endOfTest = p.getBoolean("endOfTest", false);
        inProgress = p.getBoolean("inProgress", false);
        quizFinished = p.getBoolean("quizFinished", false);
        ready = p.getBoolean("ready", false);
        code = p.getString("code", "");
    }

    /** Сохраняет настройки, состояние теста, лайки, историю и счётчики. */
    public void save() {
        SharedPreferences.Editor e = preferences.edit();
        e.putInt("volume", volume);
        e.putInt("fontSize", fontSize);
        e.putBoolean("animations", animations);
        e.putBoolean("shuffleAnswers", shuffleAnswers);
        e.putBoolean("keepScreenOn", keepScreenOn);
        e.putBoolean("nightMode", nightMode);
        e.putBoolean("followSystemTheme", followSystemTheme);
        e.putBoolean("likesEnabled", likesEnabled);

        // Writes one entry per question, matching the likes and liked keys that load reads.
        for (int i = 0; i < questions.size(); i++) {
            e.putInt("likes" + i, answerStats.get(i).likes);
            e.putBoolean("liked" + i, answerStats.get(i).liked);
        }
        for (int i = 0; i < HISTORY_SIZE; i++) {
            // history.get(i) for i up to 9 relies on the list holding all HISTORY_SIZE slots.
            e.putString("historyCode" + i, history.get(i).code);
            e.putString("historyDate" + i, history.get(i).date);
            e.putBoolean("historyChecked" + i, history.get(i).checked);
            e.putInt("historyPercent" + i, history.get(i).percent);
        }

        StringBuilder order = new StringBuilder();
        StringBuilder outcomes = new StringBuilder();
        for (int i = 0; i < questions.size(); i++) {
            // Every index is followed by a comma, so order [2, 0, 1] is written as "2,0,1,".
            order.append(questionOrder.get(i)).append(',');
            // An unanswered question writes '0' whatever its correct flag holds.
            outcomes.append(!results.get(i).answered ? '0' : results.get(i).correct ? '2' : '1');
        }
        e.putString("questionOrder", order.toString());
        e.putString("results", outcomes.toString());
        e.putFloat("bonus", progress.bonus);
        e.putInt("currentIndex", progress.currentIndex);
        e.putLong("elapsedMillis", progress.elapsedMillis);
        e.putInt("questionsAnswered", progress.questionsAnswered);
        e.putInt("fiftyFiftyUses", progress.fiftyFiftyUses);
        e.putInt("questionIndex", questionIndex);
        e.putString("answerLog", answerLog);
        e.putBoolean("endOfTest", endOfTest);
        e.putBoolean("inProgress", inProgress);
        e.putBoolean("quizFinished", quizFinished);
        e.putBoolean("ready", ready);
        e.putString("code", code);
        // apply queues the write in the background and returns at once.
        e.apply();

        // Runs on every save, after this editor has been applied.
        new StatsSaver(this).save();
    }
}
