/*
 * Hosts every screen of the app as a fragment swapped into one container. showPage is the central
 * switch: before each change it records the current Screen in page, plays a transition sound and
 * saves the shared QuizSession. onCreate builds that session, chooses the day or night theme from
 * it and the system mode, sets up the interstitial ad and three reusable fragments, then opens the
 * main menu; other screens get a fresh fragment on each visit. onBackPressed maps page to a parent
 * screen. A failed ad load sets adFailed, which diverts the next showPage to an error screen, and
 * closing a shown ad opens the wrong-answer screen. generateCode builds a result code from the
 * session's answers, points and elapsed time, stores it in the session history and shows it.
 */
package ru.zenvitra.testsystempython3x;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import app.quiz.core.results.Question;
import app.quiz.core.results.ResultParser;
import app.quiz.core.session.HistoryItem;
import app.quiz.session.QuizSession;

import app.quiz.screens.AchievementsFragment;
import app.quiz.screens.AllResultFragment;
import app.quiz.screens.BadAnswerFragment;
import app.quiz.screens.CodeFragment;
import app.quiz.screens.HelpFragment;
import app.quiz.screens.MainFragment;
import app.quiz.screens.OtherAppsFragment;
import app.quiz.screens.QuestionFragment;
import app.quiz.screens.RespectFragment;
import app.quiz.screens.RightAnswerFragment;
import app.quiz.screens.ServerErrorFragment;
import app.quiz.screens.SettingsFragment;
import app.quiz.screens.ViewRatingFragment;

import java.util.ArrayList;

public class StartContainer extends AppCompatActivity {
    public final static int ZERO = 0;

    /**
     * Shared by every show method. Each one begins a new transaction before use, because a
     * committed transaction cannot be committed again.
     */
    public FragmentTransaction transaction;
    /**
     * The one session object passed to every fragment and read for sound, theme, animation and
     * result state; showPage saves it on each screen change.
     */
    public QuizSession settings;

    /**Экран главного меню **/
    public MainFragment mainFragment;

    /**Экран помощи */
    public HelpFragment helpFragment;

    /**Экран настроек */
    public SettingsFragment settingsFragment;

    /**Вариант ID рекламного блока */
    public String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";

    /**Вариант рекламного блока с полноразмерным объявлением */
    public String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /**Объект, который будет загружать и показывать полноразмерное объявление */
    public InterstitialAd interstitialAd;

    /**Запрос загрузки объявления */
    public AdRequest adRequest;


    /**Событьие произошедшее с рекламной сетью */
    public boolean adFailed=false;

    /**Селектор перечислений */
    public enum Screen {
        /**
         * Every constant except AD_ERROR has a case in showPage. AD_ERROR is set only by the
         * failed-ad guard there, and it falls through showPage's switch to the final return.
         */
        MAIN_PAGE,
        MAIN_HELP,
        QUEST,
        SETTINGS,
        RIGHT_ANSWER,
        BAD_ANSWER,
        GENERATE_RESULT,
        VIEW_RATING,
        ALL_RESULT,
        ACHIEVEMENTS,
        RESPECT,
        AD_ERROR,
        APP_IN_GOOGLE_PLAY;
    }

    /**
     * Set by showPage before its switch. onBackPressed and the failed-ad guard read it to decide
     * where to go next.
     */
    public Screen page;


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screens are built here with this activity and the session, and the main menu opens
        // below, so no screen saved by an earlier process is restored.
        super.onCreate(null);
        //определяем жёсткую ориентацию экрана для всего приложения. оно портретное, точка.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Создаём настройки игры
        settings=new QuizSession(this);

        // Неплохо бы запустить тему с режимом Day/Night по умолчанию.
        int nightModeFlags=this.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        // Only when followSystemTheme is on does the system's night flag overwrite the stored
        // nightMode. An undefined night mode matches neither case and leaves the stored choice as
        // it is.
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                if (settings.followSystemTheme) {
                    settings.nightMode = true;
                }
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                if (settings.followSystemTheme) {
                    settings.nightMode = false;
                }
                break;
        }
        //определяем тему. дневная или ночная
        if (settings.nightMode) {
            super.setTheme(R.style.Theme_TestSystemPython3xNight);
        } else {
            super.setTheme(R.style.Theme_TestSystemPython3x);
        }
        // The layout and the action bar are made after the theme is set, so they take it.
        setContentView(R.layout.activity_start_container);

        // Скрываем панель действий
        getSupportActionBar().hide();

        // Если в настройках включено, экран не гаснет
        if (settings.keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


        // Все фрагменты размещаются на эой активити
        FragmentManager fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Полноразмерное объявление: после его закрытия открывается экран неверного ответа
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        // These callbacks drive adFailed. A successful load clears it, and a failed load sets it,
        // so the next showPage shows the error screen. Closing a shown ad calls showBadAnswer,
        // which is how the BAD_ANSWER path reaches its screen after an ad.
        interstitialAd.setInterstitialAdEventListener(new InterstitialAdEventListener() {
            @Override
            public void onAdLoaded() {
                adFailed = false;
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                adFailed = true;
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdDismissed() {
                showBadAnswer();
            }
        });
        // One request object is built once and reused by every loadAd call.
        adRequest = new AdRequest.Builder().build();

        //Инициализируем основные фрагменты
        // 1) Основное меню
        mainFragment = new MainFragment(this, settings);
        // 2) экран помощи
        helpFragment = new HelpFragment(this, settings);
        // 3) Экран настроек
        settingsFragment = new SettingsFragment(this, settings);

        //включаем показ экрана
        if (settings.keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //По умолчанию всегда загружаем основное меню
        showPage(Screen.MAIN_PAGE);

    }

    @Override
    public void onDestroy() {

        // освобождаем ресурсы рекламы
        if (settings.adBanner != null && settings.adBanner.bannerView != null) {
            // The banner is held by the session, so it is released here along with the
            // interstitial before the activity goes away.
            settings.adBanner.bannerView.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        // продолжаем уничтожение активности
        super.onDestroy();
    }


    /**
     *  Переопределяем нажатие кнопки Назад.
     * */
    @Override
    public void onBackPressed() {
        // Only MAIN_PAGE passes Back to the default handling, which closes the activity. The other
        // listed pages go to a parent screen, and any page not listed, such as QUEST,
        // RIGHT_ANSWER, BAD_ANSWER, RESPECT or AD_ERROR, ignores Back. VIEW_RATING calls
        // showCodeFragment directly, so that step plays no sound, does not save and does not
        // change page.
        switch (page) {
            case MAIN_PAGE:
                //выходим из игры без вопросов
                super.onBackPressed();
                break;

            case SETTINGS:
                showPage(Screen.MAIN_PAGE);
                break;

            case MAIN_HELP:
                showPage(Screen.MAIN_PAGE);
                break;

            case GENERATE_RESULT:
                showPage(Screen.MAIN_PAGE);
                break;

            case ALL_RESULT:
                showPage(Screen.MAIN_PAGE);
                break;

            case ACHIEVEMENTS:
                showPage(Screen.ALL_RESULT);
                break;

            case VIEW_RATING:
                showCodeFragment();
                break;

            case APP_IN_GOOGLE_PLAY:
                showPage(Screen.SETTINGS);
                break;

        }
    }

    /**
     * Переключаемся между экранами
     * @param where где показываем
     */
    public boolean showPage(Screen where) {
        // перед показом экрана проигрываем звук перехода и сохраняем настройки
        settings.soundPlayer.playEffect(5);
        // The sound and the save happen on every call, including calls that the failed-ad guard
        // below diverts.
        settings.save();

        //Если почему-то экран показа рекламы не отработал полностью, то
        //переключаемся обратно и выходим
        if (adFailed) {
            // After a failed ad load, the first call switches to AD_ERROR, starts a new load,
            // shows the error screen and returns false, whatever screen was asked for. A later
            // call while still on AD_ERROR and still failed goes to the main menu instead.
            // Example: a failure on QUEST, then showPage(BAD_ANSWER), shows the error screen; the
            // next showPage(SETTINGS) opens MAIN_PAGE. Once onAdLoaded clears the flag, requests
            // go through normally.
            if (page!= Screen.AD_ERROR) {
                page=Screen.AD_ERROR;
                loadAd();
                showAdError();
                return false;
            } else {
                where = Screen.MAIN_PAGE;
            }
        }

        page=where;

        // конкретные операции с нужным нами экраном
        switch (page) {
            case MAIN_PAGE:
                // The main, help and settings fragments are reused instances. If the requested one
                // is already attached, nothing is replaced and the new transaction is left
                // uncommitted.
                transaction = getSupportFragmentManager().beginTransaction();
                if (!mainFragment.isAdded()) {
                    if (settings.animations) {
                        transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
                    }
                    transaction.replace(R.id.fragment_container, mainFragment);
                    transaction.commit();
                }
                return true;

            case MAIN_HELP:
                // The help screen reads its caption and text from these fields, so they must be
                // set before the fragment is shown.
                helpFragment.caption =getResources().getString(R.string.help_caption_pravila);
                helpFragment.text =getResources().getString(R.string.help_pravila);

                transaction=getSupportFragmentManager().beginTransaction();
                if (!helpFragment.isAdded()) {
                    if (settings.animations) {
                        transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
                    }
                    transaction.replace(R.id.fragment_container, helpFragment);
                    transaction.commit();
                }
                return true;

            case SETTINGS:
                transaction=getSupportFragmentManager().beginTransaction();
                if (!settingsFragment.isAdded()) {
                    if (settings.animations) {
                        transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
                    }
                    transaction.replace(R.id.fragment_container, settingsFragment);
                    transaction.commit();
                }
                return true;

            case QUEST:
                //если объявление ещё не загружено, загружаем его
                if ( (interstitialAd != null) && (!interstitialAd.isLoaded())) {
                    loadAd();
                }
                // For a finished quiz whose result is already ready, this flags the request and
                // shows all results. A finished quiz without a ready result gets a code generated,
                // which then marks it ready. An unfinished quiz gets a new question screen.
                if (settings.quizFinished) {
                    //тест завершён: показываем результаты или генерируем код
                    if (settings.ready) {
                        settings.resultRequested =true;
                        showPage(Screen.ALL_RESULT);
                        return true;
                    }
                    generateCode();
                } else {
                    if (!adFailed) {
                        Fragment questionFragment = new QuestionFragment(this, settings);

                        transaction = getSupportFragmentManager().beginTransaction();
                        // A freshly built fragment is not yet added, so it always replaces
                        // whatever is in the container.
                        if (!questionFragment.isAdded()) {
                            if (settings.animations) {
                                transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
                            }
                            transaction.replace(R.id.fragment_container, questionFragment);
                            transaction.commit();
                        }
                    } else {
                        showAdError();
                    }
                }
                return true;

            case RIGHT_ANSWER:

                // Effect 6 plays the right-answer sound on top of the transition sound already
                // played above.
                settings.soundPlayer.playEffect(6);

                transaction = getSupportFragmentManager().beginTransaction();
                Fragment rightAnswerFragment = new RightAnswerFragment(this, settings);
                if (!rightAnswerFragment.isAdded()) {
                    if (settings.animations) {
                        transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
                    }
                    transaction.replace(R.id.fragment_container, rightAnswerFragment);
                    transaction.commit();
                }

                return true;

            case BAD_ANSWER:
                // If an ad is ready it is shown, and the wrong-answer screen opens only when it is
                // dismissed (see the listener in onCreate). Without a ready ad, the wrong-answer
                // screen opens at once, or the error screen opens if loading failed.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    if (!adFailed) {
                        showBadAnswer();
                    } else {
                        showAdError();
                    }
                }
                return true;

            case GENERATE_RESULT:
                generateCode();
                return true;

            case VIEW_RATING:
                transaction = getSupportFragmentManager().beginTransaction();
                Fragment viewRatingFragment = new ViewRatingFragment(this, settings);
                if (!viewRatingFragment.isAdded()) {
                    if (settings.animations) {
                        transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
                    }
                    transaction.replace(R.id.fragment_container, viewRatingFragment);
                    transaction.commit();
                }
                return true;

            case ALL_RESULT:
                // Once a result is ready, the selected code is cleared so the results list opens
                // with nothing chosen.
                if (settings.ready) {
                    settings.selectedCode="";
                }

                transaction = getSupportFragmentManager().beginTransaction();
                Fragment allResultFragment = new AllResultFragment(this, settings);
                if (!allResultFragment.isAdded()) {
                    if (settings.animations) {
                        transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
                    }
                    transaction.replace(R.id.fragment_container, allResultFragment);
                    transaction.commit();
                }

                return true;

            case ACHIEVEMENTS:
                transaction = getSupportFragmentManager().beginTransaction();
                Fragment achivementsFragment = new AchievementsFragment(this, settings);
                if (!achivementsFragment.isAdded()) {
                    if (settings.animations) {
                        transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
                    }
                    transaction.replace(R.id.fragment_container, achivementsFragment);
                    transaction.commit();
                }
                return true;

            case RESPECT:
                transaction = getSupportFragmentManager().beginTransaction();
                Fragment respectFragment = new RespectFragment(this, settings);
                if (!respectFragment.isAdded()) {
                    if (settings.animations) {
                        transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
                    }
                    transaction.replace(R.id.fragment_container, respectFragment);
                    transaction.commit();
                }
                return true;

            case APP_IN_GOOGLE_PLAY:
                transaction = getSupportFragmentManager().beginTransaction();
                Fragment otherAppsFragment = new OtherAppsFragment(this, settings);
                if (!otherAppsFragment.isAdded()) {
                    if (settings.animations) {
                        transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
                    }
                    transaction.replace(R.id.fragment_container, otherAppsFragment);
                    transaction.commit();
                }
                return true;

        }
        // Reached only for AD_ERROR, which has no case; nothing is shown, but page has already
        // been set to it.
        return true;
    }



    /* Открыть экран при проигрыше */
    public void showBadAnswer() {
        // Starts loading the next ad while the wrong-answer screen is up, so another can be shown
        // on a later wrong answer.
        loadAd();
        transaction = getSupportFragmentManager().beginTransaction();
        Fragment badAnswerFragment = new BadAnswerFragment(this, settings);
        if (!badAnswerFragment.isAdded()) {
            if (settings.animations) {
                transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
            }
            transaction.replace(R.id.fragment_container, badAnswerFragment);
            transaction.commit();
        }
    }


    /**
     * Отображаем экран с кодом результата
     */
    public void showCodeFragment() {
        // The screen shows either the result code or the check key, depending on showCodeKey.
        // generateCode clears that flag first, so right after generation the result code is shown.
        Fragment currentCodeFragment = new CodeFragment(this, settings, settings.code);
        transaction = getSupportFragmentManager().beginTransaction();
        if (settings.showCodeKey) {
            currentCodeFragment = new CodeFragment(this, settings, settings.codeKey);
            if (!currentCodeFragment.isAdded()) {
                if (settings.animations) {
                    transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
                }
                transaction.replace(R.id.fragment_container, currentCodeFragment);
                transaction.commit();
            }
        } else {
            if (!currentCodeFragment.isAdded()) {
                if (settings.animations) {
                    transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
                }
                transaction.replace(R.id.fragment_container, currentCodeFragment);
                transaction.commit();
            }
        }
    }


    /* Показываем окно с сообщением об ошибке связи с сервером */

    public void showAdError() {
        // Does not change page; callers set it, or leave it, before calling.
        transaction = getSupportFragmentManager().beginTransaction();
        Fragment serverErrorFragment = new ServerErrorFragment(this, settings);
        if (!serverErrorFragment.isAdded()) {
            if (settings.animations) {
                transaction.setCustomAnimations(R.anim.opacity_up, R.anim.opacity_down);
            }
            transaction.replace(R.id.fragment_container, serverErrorFragment);
            transaction.commit();
        }

    }


    /** Генерация кода результата.
        Код состоит из случайных символов, зависящих от правильности ответов,
        сумм баллов и времени прохождения в закодированном виде,
        обрамлённых случайными символами (7 в начале и 12 в конце).
        Новый код записывается в историю результатов, затем показывается экран с кодом.
    */
    public final void generateCode() {

        // The parser supplies the session data read below, and later splits the new code back into
        // its parts.
        ResultParser resultParser = new ResultParser(this, settings);

        //Проверочный код сброшен в нулевое значение
        settings.showCodeKey =false;
        settings.codeKey="";

        String newCode;

        // A code is built only when the session has none yet. Otherwise the "NONE" marker skips
        // building and history, but the code is still marked ready and shown.
        if (settings.code.equals("")) {
            String hash = "";
            String code1 = "";
            String alphabet = "ABCDEFG6789!#$HJKpj1LMNqrst";
            String alphabet2 = "RSTUVWXYZabcdefghPkufv0Qmn2345";


            String code2 = "";
            // Each result adds one random character to two strings. A correct answer takes hash's
            // character from the first alphabet and code2's from the second; a wrong answer swaps
            // the two.
            for (Question question : resultParser.session.results) {
                if (question.correct) {
                    hash += alphabet.charAt((int) (Math.random() * 27));
                    code2 += alphabet2.charAt((int) (30 * Math.random()));
                } else {
                    hash += alphabet2.charAt((int) (30 * Math.random()));
                    code2 += alphabet.charAt((int) (27 * Math.random()));
                }
            }
            String code2alfavit = "EOTABR";
            //сумма баллов за все вопросы
            int sum_balls = 0;
            // The maximum possible score, summed over every question whatever the answer.
            for (int i = 0; i < resultParser.session.questions.size(); i++) {
                sum_balls += resultParser.session.questions.get(i).points;
            }

            //сумма баллов за правильные ответы
            int sum_user = 0;
            // results is indexed by question position, so it needs at least as many elements as
            // questions. Only answered and correct questions add their points.
            for (int i = 0; i < resultParser.session.questions.size(); i++) {
                // results is indexed by question position and must have at least as many elements
                // as questions.
                if (resultParser.session.results.elementAt(i).answered
                        && resultParser.session.results.elementAt(i).correct)
                    sum_user += resultParser.session.questions.get(i).points;
            }
            String score = "";
            String score2 = "";
            String score3 = "";
            long time;
            //числа записываются в системе счисления по длине алфавита, старшие разряды слева
            if (sum_balls == 0) {
                score2 += code2alfavit.charAt(0);
            }
            while (sum_balls > 0) {
                score2 = code2alfavit.charAt(sum_balls % 6) + score2;
                sum_balls = sum_balls / 6;
            }

            // The user's score is encoded the same way, but with a different six-character digit
            // alphabet.
            code2alfavit = "576849";
            if (sum_user == 0) {
                score += code2alfavit.charAt(0);
            }
            while (sum_user > 0) {
                score = code2alfavit.charAt(sum_user % 6) + score;
                sum_user = sum_user / 6;
            }

            code2alfavit = "AEG2486053ZXH";
            // Elapsed time is counted in whole seconds and written in base 13. Example: 125000 ms
            // is 125 s; 125 % 13 = 8 with 9 left, then 9 % 13 = 9, so the digits are the
            // characters at indexes 9 then 8.
            time = resultParser.session.progress.elapsedMillis / 1000L;
            if (time == 0L) {
                score3 += code2alfavit.charAt(0);
            }
            while (time > 0L) {
                score3 = code2alfavit.charAt((int) time % 13) + score3;
                time = time / 13;
            }

            // The code body is the hash characters and code2 characters, then "." and the three
            // encoded numbers joined by "-".
            hash += code2 + "." + score2 + "-" + score + "-" + score3;

            String au = "";
            int lengthAu = 7;
            // Seven random characters go in front of the body, and twelve more are added after it
            // below.
            for (int i = 0; i < lengthAu; i++) {
                au = au + "A.DJHJ.ER2716.55389-71JH-2HG2-GH-FH-J2".charAt((int) (38 * Math.random()));
            }
            code1 = au + hash;
            au = "";
            int lengthAu2 = 12;
            for (int i = 0; i < lengthAu2; i++) {
                au = au + "A.DJHJ.ER2716.55389-71JH-2HG2-GH-FH-J2".charAt((int) (38 * Math.random()));
            }

            newCode = code1 + au;
            // Storing the code sends later calls to the "NONE" branch until the session's code is
            // empty again.
            settings.code =newCode;

        } else {
            newCode="NONE";
        }

        //записываем новый результат в историю
        if (!newCode.equals("NONE")) {
            //сдвигаем историю на одну позицию
            ArrayList<HistoryItem> history = settings.history;
            // Copies each entry into the next slot, from the end backwards, so the last entry is
            // dropped and slot 0 is freed for the new result. Slot 0 is then written, so the
            // history must hold at least one item.
            for (int i = history.size() - 2; i > -1; i--) {
                history.get(i + 1).code = history.get(i).code;
                history.get(i + 1).date = history.get(i).date;
                history.get(i + 1).checked = history.get(i).checked;
                history.get(i + 1).percent = history.get(i).percent;
            }
            // parts[0] is read as an answer mask where '1' marks a right answer. Its index i is
            // matched to settings.questions index i, so the mask must not be longer than the
            // question list.
            String[] parts = resultParser.parse(newCode);
            String answersMask = parts[0];
            int length = answersMask.length();
            int rightCount = 0;
            int rightPoints = 0;
            int totalPoints = 0;
            // The stored percent is the integer mean of the share of right answers and the share
            // of points earned. Example: 3 of 4 right is 75 and 6 of 10 points is 60, so (75 + 60)
            // / 2 = 67.
            for (int i = 0; i < answersMask.length(); i++) {
                totalPoints += settings.questions.get(i).points;
                if (answersMask.charAt(i) == '1') {
                    rightCount++;
                    rightPoints += settings.questions.get(i).points;
                }
            }
            //среднее процента правильных ответов и процента набранных баллов
            int percent = ((int) ((float) rightCount / length * 100.0F)
                    + (int) ((float) rightPoints / totalPoints * 100.0F)) / 2;
            history.get(0).code = newCode;
            history.get(0).percent = percent;
            history.get(0).checked = false;
            // The entry is stamped with the session's clock and saved, so the new history survives
            // a restart.
            history.get(0).date = settings.clock.now();
            settings.save();
        }

        //отмечаем, что результат готов
        settings.ready =true;

        //счётчик сгенерированных кодов
        settings.launchCount++;

        //показываем итоговое окно с кодом результата
        showCodeFragment();
    }


    /**
     * Форматирование целочисленного числа
     *
     * @param num     число для конвертации
     * @param str1    например, "час"
     * @param str2    например, "часа"
     * @param str3    например, "часов"
     * @param numMode если true - между числом и словом ставится пробел
     * @return вывод типа "13 часов"
     */
    public String formatQuantity(long num, String str1, String str2, String str3, boolean numMode) {
        // Picks one of three word forms by the last digits of the number, using its absolute
        // value. A last digit of 1, except for 11, takes str1. A last digit of 2 to 4, except for
        // 10 to 19, takes str2. Everything else takes str3. Examples: 21 gives str1, 11 gives
        // str3, 3 gives str2, 13 gives str3 and 25 gives str3.
        String result = Long.toString(num);
        if (numMode) {
            result += " ";
        }
        if ((Math.abs(num) % 10 == 1) && (Math.abs(num) % 100 != 11)) {
            result += str1;
            return result;
        }
        if ((Math.abs(num) % 10 >= 2) && (Math.abs(num) % 10 <= 4) && !((Math.abs(num) % 100 >= 10) && (Math.abs(num) % 100 < 20))) {
            result += str2;
            return result;
        } else {
            result += str3;
            return result;
        }
    }

    /** Загружаем полноразмерное объявление */
    public void loadAd() {
        // The result arrives asynchronously through the listener set in onCreate, which updates
        // adFailed. interstitialAd must already be created there before this is called.
        interstitialAd.loadAd(adRequest);
    }
}
