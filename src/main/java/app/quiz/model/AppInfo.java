/*
 * QuizSession.fill sets every field here from the same-named key of one apps.json object.
 */
package app.quiz.model;

/** Другое приложение из res/raw/apps.json: имя, описание, иконка и id в магазине. */
public class AppInfo {
    public String name;
    public String description;
    public String iconName;
    public String packageName;
}
