/*
 * Scrolls the given scroll view back to its top. RightAnswerFragment posts it so that it runs
 * after the new content is in place.
 */
package app.quiz.screens;

import ru.zenvitra.testsystempython3x.fragments.LockableNestedScrollView;

public class ScrollToTopRunnable implements Runnable
{
    public final LockableNestedScrollView scrollView;

    public ScrollToTopRunnable(RightAnswerFragment fragment, LockableNestedScrollView scrollView)
    {
        this.scrollView = scrollView;
    }

    @Override
    public void run()
    {
        scrollView.fling(0);
        scrollView.scrollTo(0, 0);
    }
}
