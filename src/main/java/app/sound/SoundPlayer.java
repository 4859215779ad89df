/*
 * Loads a fixed set of raw sound resources into one SoundPool when the player is built, and plays
 * them by small effect codes. playEffect maps a code from 1 to 12 to a loaded sample and to a
 * fraction of the session's volume. playSound then scales that volume to SoundPool's 0–1 range and
 * starts a single, non-looping stream. The QuizSession passed to the constructor is read on every
 * call, so a volume change takes effect on the next sound without rebuilding the player.
 */
package app.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import app.quiz.session.QuizSession;

import ru.zenvitra.testsystempython3x.R;

/**
 *
 * Проигрыватель звуков приложения
 */
public class SoundPlayer {
    /**Настройки можно использовать уровень громкости */
    public QuizSession settings;
    /**Управление воспроизведением звуков */
    public SoundPool soundPool;


    /**Звук нажатия кнопки */
    public int presskeySound;

    /**Звук сброса прогресса */
    public int resetProgressSound;

    /**Тиканье секунд */
    public int secondTickSound;

    /**Возвращаемся назад */
    public int backPageSound;

    /**Логотип фабрики приложений */
    public int appFactorySound;

    /**Правильный ответ */
    public int rightAnswerSound;

    /**Неправильный ответ */
    public int badAnswerSound;

    /**Нет подключения к серверу */
    public int noServerSound;

    /**Вывод результатов */
    public int resultPageSound;

    /**Выход на экран рейтинга */
    public int runRatingSound;

    /**Достижение открыто */
    public int achievementSound;

    /**Звук экрана уважения */
    public int respectSound;


    /**
     * Конструктор помещает необходимые звуки в память
     * @param applicationContext контекст приложения
     * @param quizsettings объект настроек
     */
    public SoundPlayer(Context applicationContext, QuizSession quizsettings) {
        settings = quizsettings;
        // Game usage with sonification content tells the system to treat these clips as short
        // interface effects, not as music or speech.
        AudioAttributes sfxAudioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // At most five effects sound at once; when a sixth is started, SoundPool stops an existing
        // stream to make room.
        soundPool= new SoundPool.Builder()
                .setAudioAttributes(sfxAudioAttributes)
                .setMaxStreams(5)
                .build();

        // Each load returns a sample ID that is used later by playEffect. Loading is asynchronous,
        // so a sound played right after construction may be silent until its sample has finished
        // decoding.
        presskeySound=soundPool.load(applicationContext, R.raw.presskey, 1);
        resetProgressSound=soundPool.load(applicationContext, R.raw.resetprogress, 1);
        secondTickSound=soundPool.load(applicationContext, R.raw.secondtick, 1);
        backPageSound=soundPool.load(applicationContext, R.raw.backpage, 1);
        appFactorySound=soundPool.load(applicationContext, R.raw.appfactory, 1);
        rightAnswerSound=soundPool.load(applicationContext, R.raw.rightanswer, 1);
        badAnswerSound=soundPool.load(applicationContext, R.raw.badanswer, 1);
        noServerSound=soundPool.load(applicationContext, R.raw.noserverconnect, 1);
        resultPageSound=soundPool.load(applicationContext, R.raw.resultpage, 1);
        runRatingSound=soundPool.load(applicationContext, R.raw.runrating, 1);
        achievementSound=soundPool.load(applicationContext, R.raw.achievement, 1);
        respectSound=soundPool.load(applicationContext, R.raw.respect, 1);

    }


    /**
     * Воспроизвести звуковой эффект
     * @param effect код звукового эффекта (1-12)
     */
    public void playEffect(int effect) {
        // Zero means "no sample", and playSound skips any ID that is not positive.
        int soundID=0;
        int volume=0;

        // Each code picks a sample and divides the session volume by a per-effect factor using
        // integer division. Example: volume 60 with effect 3 gives 30, so the effect plays at 0.3.
        // The same volume with effect 4 gives 10, so 0.1. A small volume can truncate to 0: volume
        // 4 with effect 1 gives 0, which plays silently.
        switch (effect){
            case 1:
                soundID=presskeySound;
                volume=settings.volume/5;
                break;
            case 2:
                soundID=resetProgressSound;
                volume=settings.volume/3;
                break;
            case 3:
                soundID=secondTickSound;
                volume=settings.volume/2;
                break;
            case 4:
                soundID=backPageSound;
                volume=settings.volume/6;
                break;
            case 5:
                soundID=appFactorySound;
                volume=settings.volume/6;
                break;
            case 6:
                soundID=rightAnswerSound;
                volume=settings.volume/5;
                break;
            case 7:
                soundID=badAnswerSound;
                volume=settings.volume/5;
                break;
            case 8:
                soundID=noServerSound;
                volume=settings.volume/5;
                break;
            case 9:
                soundID=resultPageSound;
                volume=settings.volume/5;
                break;
            case 10:
                soundID=runRatingSound;
                volume=settings.volume/5;
                break;
            case 11:
                soundID=achievementSound;
                volume=settings.volume/2;
                break;
            case 12:
                soundID=respectSound;
                volume=settings.volume/3;
                break;
            default:
                // Codes outside 1–12 return here and play nothing.
                return;
        }
        playSound(soundID, volume);
    }


    /**
     * Воспроизвести звуковой эффект
     * @param soundId идентификатор звукового эффекта в SoundPool
     * @param volume  громкость звукового эффекта
     * @return идентификатор потока звука
     */
    public final int playSound(int soundId, int volume) {
        int streamId = 0;
        // The stream ID stays 0 when no sample is given, which is also what SoundPool.play returns
        // on failure, so callers can test for 0 either way.
        if (soundId > 0) {
            // Converts a 0–100 style volume to SoundPool's 0.0–1.0 scale; for example 20 becomes
            // 0.2.
            float streamVolume = volume/100f;
            // The same volume goes to the left and right channels, with priority 1, loop 0 (play
            // once) and normal playback rate 1.0.
            streamId = soundPool.play(soundId, streamVolume,streamVolume, 1, 0, 1.0f);
        }
        return streamId;
    }

}
