package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Votes and sign-ups of the events (weimei_activity posts), through the CMS gateway. A first call
 * (id 0) casts the signed-in user's vote for one of the event's options (voteOptions; an event
 * without options takes sign-ups, sequence 0); a second call with that vote's id adds the address
 * the prize goes to. Votes are data.votes, one per user and event; the answer is the event's
 * tally with the user's choice.
 */
class EventApi {

    static void register(BackendServer server) {
        server.cms("/evaluate/addVote/3/", request -> vote(server, request));
    }

    static JsonObject vote(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String userId = AdApi.text(SessionApi.requireUser(server, request), "userId");
        JsonObject data = CmsApi.data(request);
        if (!server.data.has("votes")) {
            server.data.add("votes", new JsonArray());
        }
        JsonArray votes = server.data.getAsJsonArray("votes");
        int id = CmsApi.number(data, "id", 0);
        if (id != 0) {
            for (JsonElement e : votes) {
                JsonObject vote = e.getAsJsonObject();
                if (id == vote.get("id").getAsInt() && userId.equals(AdApi.text(vote, "userId"))) {
                    if (CmsApi.number(data, "addressId", 0) == 0) {
                        throw new BackendServer.ApiException(400, "请选择收货地址");
                    }
                    for (String name : new String[]{"addressId", "address", "userName", "userPhone"}) {
                        vote.add(name, data.get(name));
                    }
                    return tally(server, PostApi.post(server, vote), vote);
                }
            }
            throw new BackendServer.ApiException(404, "投票记录不存在");
        }
        JsonObject event = PostApi.post(server, data);
        if (!"weimei_activity".equals(AdApi.text(event, "typeName"))
                || TimeApi.millis(AdApi.text(event, "activityEnd")) <= TimeApi.now()) {
            throw new BackendServer.ApiException(400, "活动已结束");
        }
        int options = event.has("voteOptions") ? event.getAsJsonArray("voteOptions").size() : 0;
        int sequence = CmsApi.number(data, "voteSequence", 0);
        if (options == 0 ? sequence != 0 : sequence < 1 || sequence > options) {
            throw new BackendServer.ApiException(400, "投票选项不存在");
        }
        for (JsonElement e : votes) {
            if (userId.equals(AdApi.text(e.getAsJsonObject(), "userId")) && AdApi.text(event, "postId").equals(AdApi.text(e.getAsJsonObject(), "postId"))) {
                throw new BackendServer.ApiException(400, "您已参与过该活动");
            }
        }
        JsonObject vote = new JsonObject();
        vote.addProperty("id", votes.size() + 1);
        vote.addProperty("postId", AdApi.text(event, "postId"));
        vote.addProperty("userId", userId);
        vote.addProperty("sequence", sequence);
        vote.addProperty("create_time", String.valueOf(TimeApi.now() / 1000));
        votes.add(vote);
        return tally(server, event, vote);
    }

    /** The event's options with their counts, and the vote the user cast. */
    static JsonObject tally(BackendServer server, JsonObject event, JsonObject vote) {
        JsonObject info = new JsonObject();
        info.addProperty("id", AdApi.text(vote, "id"));
        info.addProperty("article_id", AdApi.text(event, "postId"));
        info.addProperty("title", AdApi.text(event, "title"));
        JsonArray options = event.has("voteOptions") ? event.getAsJsonArray("voteOptions") : new JsonArray();
        for (int i = 1; i <= options.size(); i++) {
            int count = 0;
            for (JsonElement e : server.data.getAsJsonArray("votes")) {
                JsonObject other = e.getAsJsonObject();
                if (AdApi.text(event, "postId").equals(AdApi.text(other, "postId")) && other.get("sequence").getAsInt() == i) {
                    count++;
                }
            }
            info.addProperty("name" + i, options.get(i - 1).getAsString());
            info.addProperty("vote" + i, String.valueOf(count));
        }
        int sequence = vote.get("sequence").getAsInt();
        info.addProperty("user_vote_sequence", String.valueOf(sequence));
        info.addProperty("user_vote_name", sequence == 0 ? "" : options.get(sequence - 1).getAsString());
        info.addProperty("create_time", AdApi.text(vote, "create_time"));
        return info;
    }
}
