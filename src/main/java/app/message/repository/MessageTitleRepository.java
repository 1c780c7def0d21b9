/*
 * Loads the message title through a MessageApi taken from the service locator, running the request
 * on the injected io scheduler and delivering on the injected main scheduler.
 */
package app.message.repository;

import com.lordavo.mobile.domain.model.bshmessage.BshMsgTitleData;
import com.lordavo.mobile.utils.RxUtils;

import app.data.MessageTitleService;
import app.data.ServiceLocator;
import app.message2.MessageApi;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

public class MessageTitleRepository implements MessageTitleService {

	public MessageApi api;
	public Scheduler mainScheduler;
	public Scheduler ioScheduler;

	/**
	 * Schedulers are injected rather than fixed, so callers and tests choose the threads.
	 */
	public MessageTitleRepository(ServiceLocator locator, Scheduler main, Scheduler io) {
		this.api = locator.getService(MessageApi.class);
		this.mainScheduler = main;
		this.ioScheduler = io;
	}

	@Override
	public Single<BshMsgTitleData> getMessageTitle() {
		// RxUtils.handleSingleResponse unwraps the response list before the map step receives it.
		return api.getMessageTitles("1", "10000")
						.subscribeOn(ioScheduler)
						.compose(RxUtils.handleSingleResponse())
						.map(new Function<List<BshMsgTitleData>, BshMsgTitleData>() {
							@Override
							public BshMsgTitleData apply(List<BshMsgTitleData> datas) throws Exception {
								// An empty list yields a blank BshMsgTitleData instead of an
								// error; otherwise only the first entry is kept.
								if (datas.isEmpty()) {
									return new BshMsgTitleData();
								} else {
									return datas.get(0);
								}
							}
						}).observeOn(mainScheduler);
	}
}
