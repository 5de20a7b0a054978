/*
 * Retrofit GET on the host-root users path, paging with the since and per_page query values and
 * emitting a list of User.
 */
package api;

import com.elsaza.charging.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface GithubUserApi {

    @GET("/users")
    @Headers("Accept: application/vnd.github.v3+json")
    Observable<List<User>> listUsers(@Query("since") int since, @Query("per_page") int per_page);
}
